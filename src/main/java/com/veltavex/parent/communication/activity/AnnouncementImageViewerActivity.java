/*
 * Shows one image full screen under a toolbar whose title depends on the section that opened it,
 * and lets the user share a stored copy of the image. Glide downloads the image from the URL
 * passed in the launching Intent. onCreate shows a progress dialog, then setUpViews binds the
 * views and reads the extras, and initialiseViews loads the image and closes the dialog on success
 * or failure. Rotation is handled in place by onConfigurationChanged, which swaps between the
 * portrait and landscape layouts and reruns setUpViews. In landscape, a tap on the image shows or
 * hides the action bar.
 */
package com.veltavex.parent.communication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.communication.modelclass.ZoomableImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class AnnouncementImageViewerActivity extends AppCompatActivity {
    /*---------------------------------- Declare fields -------------------------------------------*/
    ZoomableImageView fullscreenIv;
    ImageButton backBtn;
    Intent intent;
    String imgUrl;
    String imgContent=null;
    Context context;
    Toolbar toolbar;
    int orientation;
    String imgStoragePath;
    String className=null;

    /*----------------------------------- Define functions ---------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcemnt_imageviewer);

        // This is read before setUpViews and touchListener because touchListener attaches the tap
        // handler only when the orientation is landscape.
        orientation = getResources().getConfiguration().orientation;

        context = getApplicationContext();
        //Start progress dialog
        FileStorage.startProgressDialog(context,getResources().getString(R.string.loading_txt));

        setUpViews(orientation);
        touchListener();
    }

    private void setUpViews(int orientation) {
        fullscreenIv = (ZoomableImageView) findViewById(R.id.fullscreen_iv);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backBtn = (ImageButton) toolbar.findViewById(R.id.back_btn);
        setSupportActionBar(toolbar);

        // The extras are read again on every call, including after rotation; image_url feeds the
        // Glide load and image_path is the local file used for sharing.
        intent = getIntent();
        imgUrl = intent.getStringExtra("image_url");
        imgContent = intent.getStringExtra("image_content");
        imgStoragePath=intent.getStringExtra("image_path");
        className = intent.getStringExtra("class_name");
        TextView toolbarTxt = toolbar.findViewById(R.id.txt_toolbar);
        // The literal string "null" and any unrecognised section both fall back to the
        // announcement title; for example, "registration" gives the registration title.
        if (!className.equals("null")){
            if (className.equals("documents")) {
                toolbarTxt.setText(getResources().getString(R.string.documents));
            }else if (className.equals("assignment")) {
                toolbarTxt.setText(getResources().getString(R.string.assignment));
            }else if (className.equals("registration")) {
                toolbarTxt.setText(getResources().getString(R.string.registration));
            } else {
                toolbarTxt.setText(getResources().getString(R.string.announcement));
            }
        }else {
            toolbarTxt.setText(getResources().getString(R.string.announcement));
        }
        toolbarTxt.setTextColor(getResources().getColor(R.color.white));

        Log.v("image_path",""+imgUrl);

        // Each call starts a new Glide request, so a rotation loads the image again into the newly
        // inflated view.
        initialiseViews();

        //Back btn click
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Set image
     */
    private void setImage() {
        // Decodes the local file at image_path directly; if the file does not exist, nothing is
        // set and the view keeps its current content.
        File imageFile = new File(imgStoragePath);
        if (imageFile.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(imageFile));
                fullscreenIv.setImageBitmap(bitmap);
            }catch (FileNotFoundException e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Load the image from its url into the viewer.
     */
    private void initialiseViews() {
        // Loads the image as a Bitmap into a CustomTarget so the result goes straight into the
        // zoomable view; both the success and failure callbacks stop the progress dialog started
        // in onCreate.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        fullscreenIv.setImageBitmap(resource);
                        FileStorage.stopProgressDialog();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        FileStorage.stopProgressDialog();
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The activity is not recreated here, so it inflates the layout for the new orientation
        // itself and rebinds every view through setUpViews; landscape also adds the full-screen
        // window flag.
        super.onConfigurationChanged(newConfig);
        // checks the orientation of the screen
        orientation = newConfig.orientation;
        Log.v("newConfig", newConfig.orientation + "");
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_announcemnt_imageviewer_landscape);
            setUpViews(orientation);
        } else {
            setContentView(R.layout.activity_announcemnt_imageviewer);
            setUpViews(orientation);
        }
    }

    private void touchListener() {
        // Portrait gets no listener, so tapping there does not toggle the action bar.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenIv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Log.v("onTouchhhh",""+getSupportActionBar().isShowing());
                    // Only ACTION_DOWN toggles the action bar and is consumed; other actions
                    // return false and are left unhandled.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        if (getSupportActionBar().isShowing())
                            getSupportActionBar().hide();
                        else
                            getSupportActionBar().show();

                        return true;
                    }else
                        return false;
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_share:
                // Sharing goes ahead only if FileStorage reports read permission; otherwise the
                // tap does nothing.
                if (FileStorage.CheckAppReadPermission(context))  {
                    try {
                        // Save the image to the MediaStore
                        String path = MediaStore.Images.Media.insertImage(
                                context.getContentResolver(),
                                imgStoragePath,
                                null,
                                null
                        );
                        Log.v("image_path",imgStoragePath+"\n"+path);
                        Uri screenshotUri = Uri.parse(path);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        // The caption extra is optional and is added only when the launching
                        // Intent supplied image_content.
                        if (imgContent!=null)
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, imgContent);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(sharingIntent, "Share image via"));
                    } catch (Exception e) {
                        Toast.makeText(context, "You cannot share image right now", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every menu item, handled or not, still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
