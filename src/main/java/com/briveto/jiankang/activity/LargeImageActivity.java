/*
 * Shows one image from the "image" extra in a zoomable PhotoView, with nothing added to the title
 * bar. Taps on the image go to LargeImageActivity$1.
 */
package com.briveto.jiankang.activity;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;

/**
 * 病历图片大图：可缩放，加载完成前显示进度条，点击关闭
 */
public class LargeImageActivity extends BaseActivity {

	ProgressBar pb;

	@Override
	protected void initTitle(CustomTitleBar titleBar) {

	}

	@Override
	protected void initView(RelativeLayout layout) {
		// Uses setContentView, where the other screens use setMyContentView.
		setContentView(R.layout.activity_large_image);
		pb = (ProgressBar) findViewById(R.id.large_image_pb);
		PhotoView photoView = (PhotoView) findViewById(R.id.large_image_pv);
		photoView.setOnViewTapListener(new LargeImageActivity$1(this));
		// the post-processor hides the progress bar once the picture is decoded
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(app.displayImageOptions)
				.postProcessor(new LargeImageActivity$2(this)).build();
		// The options are a copy built with cloneFrom, so app.displayImageOptions itself never
		// gets this post-processor.
		app.IMAGE_LOADER.displayImage(getIntent().getStringExtra("image"), photoView, options);
	}
}
