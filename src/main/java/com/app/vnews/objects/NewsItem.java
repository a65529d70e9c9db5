/*
 * Holds one news item that Gson fills from the key on each field. It writes itself to a Parcel and
 * reads itself back, so a list of items can go in an Intent extra.
 */
package com.app.vnews.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one news item. Parcelable, so a list of them travels to NewsDetailActivity.
 */
public class NewsItem implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("created")
    private String timestamp;

    @SerializedName("youtube_link")
    private String youtubeLink;

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so a field added to one
     * must be added at the same place in the other.
     */
    protected NewsItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        timestamp = in.readString();
        youtubeLink = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild items, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(timestamp);
        dest.writeString(youtubeLink);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }
}
