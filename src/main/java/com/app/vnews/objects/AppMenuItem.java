/*
 * Holds one side-menu row: its id, title, icon path and type are fixed at construction, and a
 * selected flag can be set and read later.
 */
package com.app.vnews.objects;

/**
 * One row of the side menu.
 */
public class AppMenuItem {

    /**
     * Picks the screen that HomeActivity.showMenuItem opens for the row; HOME falls to its default
     * branch.
     */
    public enum MenuItemType {
        HOME, SINGLE, HAS_DISTRICTS, YOUTUBE
    }

    private String id;
    private String title;
    private String iconPath;
    private MenuItemType itemType;
    private boolean selected;

    public AppMenuItem(String id, String title, String iconPath, MenuItemType itemType) {
        this.id = id;
        this.title = title;
        this.iconPath = iconPath;
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public MenuItemType getItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
