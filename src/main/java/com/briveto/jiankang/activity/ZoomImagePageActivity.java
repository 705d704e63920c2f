/*
 * Shows the image URLs from the "imageUrls" extra as a swipeable pager of zoomable photos,
 * starting at the "position" extra, with an "n/total" counter. Each page is built by
 * ImagePageAdapter. Selecting a page resets the zoom of every page the pager still holds, and a
 * tap on any image closes the activity.
 */
package com.briveto.jiankang.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.MyViewPager;
import com.briveto.jiankang.until.LLog;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImagePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	MyViewPager viewPager;
	ImagePageAdapter adapter;
	String tag="ZoomImagePageActivity";
	List<String> imageUrls=new ArrayList<String>();
	int position=0;
	TextView pagerText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so they are already set for anything the base
		// class triggers from there.
		imageUrls=getIntent().getStringArrayListExtra("imageUrls");
		position=getIntent().getIntExtra("position", 0);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initTitle(CustomTitleBar titleBar) {

	}
	@Override
	protected void initView(RelativeLayout mContentView) {
		setContentView(R.layout.activity_zoom_image_pager);
		viewPager=(MyViewPager) findViewById(R.id.view_pager);
		pagerText=(TextView) findViewById(R.id.viewpager_textview);
		adapter=new ImagePageAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(this);
		// The counter is 1-based. For example, position 2 with five URLs shows "3/5".
		pagerText.setText((position+1)+"/"+imageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		pagerText.setText((currentPage+1)+"/"+imageUrls.size());
		LLog.e(tag, "count:"+viewPager.getChildCount()+"|cur:"+currentPage);
		// The pager's children are only the pages it currently keeps alive. Resetting each of them
		// to its minimum scale, with animation, means that swiping back to a neighbour shows it
		// unzoomed.
		for(int i=0;i<viewPager.getChildCount();i++){
			View view=viewPager.getChildAt(i);
			if(view!=null){
				PhotoView photoView=(PhotoView) view.findViewById(R.id.zoom_view);
				photoView.setScale(photoView.getMinimumScale(), true);
			}

		}
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}


	public class  ImagePageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the same view it adds to
			// the container.
			return arg0==arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view= LayoutInflater.from(getApplicationContext()).inflate(R.layout.zoom_image_view, null);
			RelativeLayout rl=(RelativeLayout) view.findViewById(R.id.zoom_view_rl);
			String url=imageUrls.get(position);

			PhotoView photoView=(PhotoView) rl.findViewById(R.id.zoom_view);
			// Lets the pager take over the swipe once a zoomed image is panned to its edge, so
			// paging still works while zoomed in.
			photoView.setAllowParentInterceptOnEdge(true);
			PhotoViewAttacher imageAttacher=new PhotoViewAttacher(photoView);
			imageAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					// Any tap on the image ends the activity; there is no title bar in this layout
					// to go back through.
					finish();
				}
			});
			app.IMAGE_LOADER.displayImage(url, photoView);
			container.addView(rl);
			return rl;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned, which is the one that was added to
			// the container.
			container.removeView((View) object);
		}

	}

}
