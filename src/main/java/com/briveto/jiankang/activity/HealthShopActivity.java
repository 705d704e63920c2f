/*
 * Shows the shop's products of one type in a RecyclerView. initView posts a NetWorkTask for the
 * first page of 15 products of the type in extra "id", handing the response to
 * HealthShopActivity$2. The static access methods let code holding the activity read and set list
 * and adapter, reach recyclerView, call initEvent and go back. initEvent needs adapter to be set
 * first, because it registers the item click listener on it.
 */
package com.briveto.jiankang.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.adapter.RecyclerViewAdapter4;
import com.briveto.jiankang.model.HealthShopProductModelResult;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.List;

/**
 * The products of one kind of the shop (extras "id" and "title"), in a grid; a product opens its
 * page.
 */
public class HealthShopActivity extends BaseActivity {

	/**
	 * Null until set through access$102; nothing in this class fills it.
	 */
	private List<HealthShopProductModelResult.RowsBean> list;
	private RecyclerViewAdapter4 adapter;
	private RecyclerView recyclerView;

	static void access$001(HealthShopActivity activity) {
		activity.onBackPressed();
	}

	static List<HealthShopProductModelResult.RowsBean> access$100(HealthShopActivity activity) {
		return activity.list;
	}

	/**
	 * Assigns and returns the new value, so a caller can use it in the same expression.
	 */
	static List<HealthShopProductModelResult.RowsBean> access$102(HealthShopActivity activity, List<HealthShopProductModelResult.RowsBean> list) {
		return activity.list = list;
	}

	static RecyclerViewAdapter4 access$200(HealthShopActivity activity) {
		return activity.adapter;
	}

	/**
	 * Same assign-and-return pattern for the adapter.
	 */
	static RecyclerViewAdapter4 access$202(HealthShopActivity activity, RecyclerViewAdapter4 adapter) {
		return activity.adapter = adapter;
	}

	static void access$300(HealthShopActivity activity) {
		activity.initEvent();
	}

	static RecyclerView access$400(HealthShopActivity activity) {
		return activity.recyclerView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText(getIntent().getStringExtra("title"));
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new HealthShopActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_health_shop);
		recyclerView = (RecyclerView) findViewById(R.id.health_shop_rv);
		// Parameter names and values pair up by index: type_id from the "id" extra, page "1", rows
		// "15" and the session id. Only the first page is ever requested.
		DoNetWorkTask(new NetWorkTask(0, "", "http://app-server.example:8080/doctor/getMallProductList.action",
				new String[]{"type_id", "page", "rows", "sessionid"},
				new String[]{getIntent().getStringExtra("id"), "1", "15", app.user.getSessionId()},
				new HealthShopActivity$2(this)));
	}

	/**
	 * Dereferences adapter, so it throws NullPointerException if called before access$202 has set
	 * one.
	 */
	private void initEvent() {
		adapter.setOnItemClickListener(new HealthShopActivity$3(this));
	}
}
