/*
 * Plain Gson model for a latest-news row: the JSON keys title and description fill the two strings
 * the adapter shows.
 */
package com.veltavex.parent.educationworldnews.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestEduNewsList {

    @SerializedName("title")
    @Expose
    private String newsTitle;

    @SerializedName("description")
    @Expose
    private String newsContent;

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsTitle() {
        return newsTitle;
    }
}
