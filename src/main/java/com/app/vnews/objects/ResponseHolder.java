/*
 * Holds a list of Category items behind a getter and setter. Its toString embeds the list's own
 * toString, so logging a holder prints every category it contains.
 */
package com.app.vnews.objects;

import java.util.List;

public class ResponseHolder {
    private List<Category> responseItems;

    public ResponseHolder(List<Category> responseItems) {
        this.responseItems = responseItems;
    }

    @Override
    public String toString() {
        return "ResponseHolder{" +
                "responseItems=" + responseItems +
                '}';
    }

    public List<Category> getResponseItems() {
        return responseItems;
    }

    public void setResponseItems(List<Category> responseItems) {
        this.responseItems = responseItems;
    }
}
