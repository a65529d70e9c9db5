/*
 * Checks how AppPreferences turns stored categories into menu rows by type, with menu flattening
 * the rows into one comparable string of type and id.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;

import com.app.vnews.objects.AppMenuItem;
import com.app.vnews.objects.Category;
import com.app.vnews.util.AppPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The type rules by which AppPreferences makes the menu from the stored categories. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest extends AppTest {

    private static String menu(List<AppMenuItem> items) {
        StringBuilder b = new StringBuilder();
        for (AppMenuItem item : items) {
            // Each row prints as its type and id, comma-joined, so the Home row, whose id is null,
            // reads "HOME null".
            b.append(b.length() > 0 ? ", " : "").append(item.getItemType()).append(' ').append(item.getId());
        }
        return b.toString();
    }

    @Test
    public void typeOneIsSingleTwoOnlyForIdsOneAndTwoThreeYoutubeOthersDropped() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("HOME null", menu(preferences.getCategories()));

        Category[] categories = new Gson().fromJson("[{id:'1',type:'2'},{id:'2',type:'2'},{id:'3',type:'2'},"
                + "{id:'7',type:'1'},{id:'8',type:'3'},{id:'9',type:'4'}]", Category[].class);
        preferences.setCategories(Arrays.asList(categories));
        // Types 1 and 3 give SINGLE and YOUTUBE, type 2 keeps ids 1 and 2 but drops id 3, and type
        // 4 is dropped; the rows follow the stored order after Home.
        assertEquals("HOME null, HAS_DISTRICTS 1, HAS_DISTRICTS 2, SINGLE 7, YOUTUBE 8", menu(preferences.getCategories()));

        preferences.setCategories(null);
        assertEquals("HOME null", menu(preferences.getCategories()));
    }
}
