/*
 * Turns a JSON string holding an "items" array into VideoDetails objects. The constructor only
 * stores the text. Each getVideos call parses it again and replaces videoList with a new list.
 */
package com.app.vnews.response;

import android.util.Log;

import com.app.vnews.objects.VideoDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsParser {

    ArrayList<VideoDetails> videoList = new ArrayList<VideoDetails>();
    private String totalResults;

    String json;

    //Constructor
    public VideoDetailsParser(String json) {
        this.json = json;
    }

    public ArrayList<VideoDetails> getVideos()
    {
        videoList = new ArrayList<VideoDetails>();
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONArray jarray = jSONObject.getJSONArray("items");
            for (int i = 0; i < jarray.length(); i++)
            {
                VideoDetails video = new VideoDetails();
                JSONObject j = jarray.getJSONObject(i);
                // Each item must hold "id" and "snippet" objects, and each snippet must hold
                // thumbnails.medium. A missing one throws JSONException.
                JSONObject jVideoInfo = j.getJSONObject("id");
                JSONObject jSnippet = j.getJSONObject("snippet");
                JSONObject jThumb = jSnippet.getJSONObject("thumbnails");
                JSONObject jMedium = jThumb.getJSONObject("medium");

                // Items whose id has no "videoId" are skipped, so the result can be shorter than
                // the array.
                if(jVideoInfo.has("videoId")) {
                    String vidId = jVideoInfo.getString("videoId");
                    video.setVideoId(vidId);
                    Log.e("Video parser", " New Video Id" + vidId);
                    video.setVideoTime(jSnippet.getString("publishedAt"));
                    video.setVideoName(jSnippet.getString("title"));
                    video.setVideoDesc(jSnippet.getString("description"));

                    videoList.add(video);
                }

            }
        } catch (JSONException e) {
            // A parse error ends the loop early. Videos added before it are still returned, so a
            // partly bad response gives a partial list rather than an empty one.
            Log.e("Video parser",
                    "Error while parsing", e);
        }

        return videoList;
    }
}
