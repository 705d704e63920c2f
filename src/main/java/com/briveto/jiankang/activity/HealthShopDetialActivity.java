/*
 * Shows one product from string extras: its picture, title and description, its price prefixed
 * with the yuan sign, and its page in a WebView. The buy button's click goes to
 * HealthShopDetialActivity$2. onDestroy destroys the WebView before the activity goes.
 */
package com.briveto.jiankang.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * A product of the shop, from the extras HealthShopActivity puts: its picture, name, description,
 * price and its page ("web_url"); buying opens PurchaseVipActivity.
 */
public class HealthShopDetialActivity extends BaseActivity {

	WebView webView;

	static void access$001(HealthShopDetialActivity activity) {
		activity.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("商品详情");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new HealthShopDetialActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_health_shop_detial);
		// getExtras returns null when the intent carries no extras, and every line below reads
		// from it, so the launching intent must supply them.
		Bundle extras = getIntent().getExtras();
		app.IMAGE_LOADER.displayImage(extras.getString("pic_url"), (ImageView) findViewById(R.id.shop_detail_iv), app.displayImageOptions);
		((TextView) findViewById(R.id.shop_detail_title)).setText(extras.getString("title"));
		((TextView) findViewById(R.id.shop_detail_describe)).setText(extras.getString("describe"));
		((TextView) findViewById(R.id.shop_detail_price)).setText("￥" + extras.getString("per"));
		webView = (WebView) findViewById(R.id.shop_detail_web);
		// The page loads by URL into the layout's WebView, separately from the plain texts above.
		webView.loadUrl(extras.getString("web_url"));
		Button buy = (Button) findViewById(R.id.shop_detail_buy);
		buy.setOnClickListener(new HealthShopDetialActivity$2(this));
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy; the WebView must not be touched after this.
		webView.destroy();
		super.onDestroy();
	}
}
