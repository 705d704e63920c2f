/*
 * Shows one case history passed in the intent under the CaseHistory class's simple name. It fills
 * in the title, the time with its last colon-separated part removed, the content, and a
 * non-scrolling grid of images. Each grid cell loads a rewritten form of its image URL, while a
 * tap opens LargeImageActivity with the URL as stored.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvalia.ui.widget.calendar.GridViewWithoutScroll;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

/**
 * @功能描述 : 病历详情
 */
public class CaseDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    CaseHistory caseHistory;
    ImageAdapter adapter;
    
    /**
     * Starts empty but is replaced in initView by the case's own image list, which both the
     * adapter and onItemClick index.
     */
    ArrayList<String> images = new ArrayList<String>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so caseHistory is already set if the base class's onCreate
        // calls initView.
        caseHistory = (CaseHistory) getIntent().getSerializableExtra(CaseHistory.class.getSimpleName());
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
        tv.setText("病历详情");
        titleBar.setCenterView(tv);
        View leftBack = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        titleBar.setLeftView(leftBack);
        
        titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
            
            @Override
            public void onRightClick(View v) {
                
            }
            
            @Override
            public void onLeftClick(View v) {
                // Calls the inherited onBackPressed, skipping any override this class might add.
                CaseDetailActivity.super.onBackPressed();
            }
        });
        
    }
    
    @Override
    protected void initView(RelativeLayout mContentView) {
        setMyContentView(R.layout.activity_case_detail);
        
        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(caseHistory.getTitle());
        TextView timeTV = (TextView) findViewById(R.id.time);
        String time = caseHistory.getTime();
        if (!TextUtils.isEmpty(time)) {
            // Cuts the time at its last colon, so "10:15:30" becomes "10:15"; an empty or null
            // time leaves the view's text unchanged.
            int index = time.lastIndexOf(":");
            time = time.substring(0, index);
            timeTV.setText(time);
        }
        
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(caseHistory.getContent());
        
        GridViewWithoutScroll imagesGV = (GridViewWithoutScroll) findViewById(R.id.image_gv);
        // Replaces the initial empty list; getCount and onItemClick read this field, so they track
        // the case's list.
        images = caseHistory.getIamges();
        adapter = new ImageAdapter();
        imagesGV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        imagesGV.setOnItemClickListener(this);
    }
    
    class ImageAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return images.size();
        }
        
        @Override
        public Object getItem(int position) {
            return images.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell is reused as it is, and only a null convertView is inflated; the
                // ImageView is looked up again on every call.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.case_detail_gv_item, null);
            }
            
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            // The grid loads the URL with the "$xxx$" marker replaced by "$xxx$05_05", through the
            // application's shared image loader and display options.
            app.IMAGE_LOADER.displayImage(images.get(position).replace("$xxx$", "$xxx$05_05"), imageView, app.displayImageOptions);
            return convertView;
        }
        
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(CaseDetailActivity.this, LargeImageActivity.class);
        // Passes the stored URL without the replacement used for the grid cells.
        intent.putExtra("image", images.get(position));
        startActivity(intent);
    }
    
}
