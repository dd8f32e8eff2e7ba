/*
 * Shows one image full screen. The caller passes its location in the "name" extra, Glide loads it
 * into a TouchImageView, and a tap on the image closes the screen.
 */
package com.quarinia.haidaowang;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.bumptech.glide.Glide;
import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.utils.Logger;

public class PreviewPhotoActivity extends BaseActivity {

    private String mImageUrl;
    private TouchImageView mTouchImageView;
    private ProgressBar mProgressBar;


    @Override
    protected int getContentView() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mImageUrl = getIntent().getStringExtra("name");
        Logger.i("----", mImageUrl);
        mTouchImageView = findViewById(R.id.photoview);
        mTouchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded with TrackInstrument before the activity finishes.
                TrackInstrument.trackViewOnClick(v);
                finish();


            }
        });
        mProgressBar = findViewById(R.id.pb_loading);
        loadImage(mTouchImageView, mImageUrl);
    }

    /**
     * 加载大图
     */
    private void loadImage(final ImageView photoView, final String name) {
        // Glide shows the placeholder mipmap until the image is ready and ties the request to this
        // activity's lifecycle. fitCenter scales the whole image to fit inside the view.
        Glide.with(this).load(name).placeholder(R.mipmap.haidaowang).fitCenter().into(photoView);
    }


    @Override
    protected void initData() {
        super.initData();
    }
}
