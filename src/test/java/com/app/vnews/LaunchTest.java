/*
 * Checks under Robolectric that the splash screen's categories reply shapes the home side menu,
 * and that a failed reply still leads to HomeActivity. The first test feeds two categories and
 * reads the menu's adapter. The second feeds a 500 reply and steps the main looper by hand, so the
 * toast can be seen before HomeActivity starts, which happens only after a further second.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.adapters.MenuAdapter;
import com.app.vnews.objects.AppMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launch, and the side menu as the stored categories make it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void storesCategoriesAndOpensHomeWithThemInTheMenu() throws Exception {
        route("/api/categories.php", 200, "[{\"id\":\"1\",\"name\":\"Karimnagar\",\"type\":\"2\"},"
                + "{\"id\":\"7\",\"name\":\"Cinema\",\"type\":\"1\"}]");
        HomeActivity home = launchHome();

        MenuAdapter menu = (MenuAdapter) ((RecyclerView) home.findViewById(R.id.menu_recyclerview)).getAdapter();
        // Three rows: the Home row first, then the two routed categories in their reply order.
        assertEquals(3, menu.getItemCount());
        assertEquals(AppMenuItem.MenuItemType.HOME, menu.getItem(0).getItemType());
        assertEquals("Home", menu.getItem(0).getTitle());
        assertTrue(menu.getItem(0).isSelected());
        assertEquals("Karimnagar", menu.getItem(1).getTitle());
        // Type "2" gives HAS_DISTRICTS; MenuRulesTest covers the other types.
        assertEquals(AppMenuItem.MenuItemType.HAS_DISTRICTS, menu.getItem(1).getItemType());
        assertEquals("Cinema", menu.getItem(2).getTitle());
    }

    @Test
    public void serverErrorShowsErrorDataAndStillOpensHome() throws Exception {
        route("/api/categories.php", 500, "oops");
        android.app.Activity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home(R.string.error_data), ShadowToast.getTextOfLatestToast());
        // Nothing has started yet when the toast shows; HomeActivity follows only once the next
        // idleFor advances the main looper by a second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static String home(int resId) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(resId);
    }
}
