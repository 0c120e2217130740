/*
 * Feeds the banner slider one slide per element of a JSON array. Each slide loads its image from
 * the domain URL with the element appended, stretched to fill the view.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.veltavex.parent.Utils.JsonParsingURL;

import java.util.ArrayList;

import org.json.JSONArray;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Binds banner image paths from a JSON array into the home slider.
 */
public class MainSliderAdapter extends SliderAdapter {

    JSONArray jsonArray;
    ArrayList<String> images_home = new ArrayList<>();
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    Context context;

    public MainSliderAdapter(JSONArray jsonArray) {
        this.jsonArray = jsonArray;

    }


    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {


        try {
            // Every pass of the loop binds the same URL, built from the element at position, so
            // the slide ends up showing that element; the loop index only feeds images_home and
            // the log.
            for (int i = 0; i < jsonArray.length(); i++) {
                String slider_sub = jsonParsingURL.domainURL + jsonArray.get(position);
                Log.v("jsonArrayAdapter", slider_sub);
                images_home.add(jsonArray.getString(i));
                viewHolder.bindImageSlide(slider_sub);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY); // here you can use FIT_XY, CENTER_CROP and so on
                Log.v("titles_home_adapter", jsonParsingURL.domainURL + jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            // Any JSON or binding error is printed, and the slide keeps whatever the holder showed
            // before.
            e.printStackTrace();
        }


    }
}
