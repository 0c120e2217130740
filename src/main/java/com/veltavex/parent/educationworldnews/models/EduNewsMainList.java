/*
 * Holds one news entry for the main list, filled by Gson from the JSON keys named in the
 * @SerializedName annotations and read by the row layout through data binding. The @Bindable
 * getters only register property ids. No setter here calls notifyPropertyChanged, so bound text
 * reflects the values present when the row was bound.
 */
package com.veltavex.parent.educationworldnews.models;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EduNewsMainList extends BaseObservable {

    /**
     * Observable counters that start with a null value; nothing in this class sets them.
     */
    public ObservableField<Long> numberOfLikes = new ObservableField<>();
    public ObservableField<Long> numberOfComments = new ObservableField<>();
    public ObservableField<Long> numberOfShares = new ObservableField<>();

    @SerializedName("heading")
    @Expose
    private String newsTitle;

    @SerializedName("description")
    @Expose
    private String newsContent;

    @SerializedName("date_time")
    @Expose
    private String date;

    /**
     * The like count stays a String as received from JSON, separate from the numeric numberOfLikes
     * holder.
     */
    @SerializedName("likecount")
    @Expose
    private String likeCount;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    @SerializedName("id")
    @Expose
    private String newsId;

    @SerializedName("image")
    @Expose
    private String imageUrl;

    @Bindable
    public String getNewsTitle() {
        return newsTitle;
    }

    @Bindable
    public String getNewsContent() {
        return newsContent;
    }

    @Bindable
    public String getDate() {
        return date;
    }

    public String getKeyword() {
        return keyword;
    }

    @Bindable
    public String getLikecount() {
        return likeCount;
    }

    public String getNewsId() {
        return newsId;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Glide loads the bound URL off the main thread and applies a circle crop before setting the
     * image.
     */
    @BindingAdapter({"android:src"})
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public ObservableField<Long> getNumberOfComments() {
        return numberOfComments;
    }

    public ObservableField<Long> getNumberOfLikes() {
        return numberOfLikes;
    }

    public ObservableField<Long> getNumberOfShares() {
        return numberOfShares;
    }
}
