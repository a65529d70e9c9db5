/*
 * Stores the category list as one JSON string in the "NVPrefs" preferences and rebuilds a menu
 * list from it. setCategories wraps the categories in a ResponseHolder and serializes it with
 * Gson. getCategories reads that string back and maps each category to an AppMenuItem by its type.
 * Both methods reach the preferences through the Context given to the constructor.
 */
package com.app.vnews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.vnews.objects.AppMenuItem;
import com.app.vnews.objects.Category;
import com.app.vnews.objects.ResponseHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    private static final String TAG=AppPreferences.class.getSimpleName();

    public static final String PREFS_NAME = "NVPrefs";

    private Context mContext;

    private Gson gson;

    public AppPreferences(Context mContext){
        this.mContext=mContext;
        gson=new Gson();
    }

    public List<AppMenuItem> getCategories(){
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        String str = settings.getString("categories", null);

        List<AppMenuItem> menus = new ArrayList<>();

        // A Home entry always comes first, so the list has one item even when nothing is stored.
        AppMenuItem item = new AppMenuItem(null,"Home",null, AppMenuItem.MenuItemType.HOME);
        menus.add(item);

        if(str!=null){
            ResponseHolder resp = gson.fromJson(str, ResponseHolder.class);

            for(Category cat:resp.getResponseItems()){

                // Type "1" gives a SINGLE item and "3" gives a YOUTUBE item. Type "2" gives a
                // HAS_DISTRICTS item only for ids "1" and "2". Any other type adds nothing. For
                // example, a category with type "2" and id "5" is dropped.
                switch (cat.getType()){
                    case "1":
                        item = new AppMenuItem(cat.getId(),cat.getName(),cat.getIconPath(), AppMenuItem.MenuItemType.SINGLE);
                        menus.add(item);
                        break;
                    case "2":
                        if(cat.getId().equals("1") || cat.getId().equals("2")) {
                            item = new AppMenuItem(cat.getId(), cat.getName(), cat.getIconPath(), AppMenuItem.MenuItemType.HAS_DISTRICTS);
                            menus.add(item);
                        }
                        break;
                    case "3":
                        item = new AppMenuItem(cat.getId(),cat.getName(),cat.getIconPath(), AppMenuItem.MenuItemType.YOUTUBE);
                        menus.add(item);
                        break;
                }
            }
        }

        return menus;
    }

    public void setCategories(List<Category> categories){

        Log.e("Resp category", String.valueOf(categories));

        String catStr=null;
        // A null list removes the stored key instead of writing it, so a later getCategories
        // returns only Home.
        if(categories!=null){
            ResponseHolder holder = new ResponseHolder(categories);
            catStr=gson.toJson(holder);
        }
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if(catStr!=null)
            editor.putString("categories",catStr);
        else
            editor.remove("categories");

        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }
}
