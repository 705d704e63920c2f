/*
 * Loads the shop's product types when the view is created (first page, 15 rows, with the user's
 * session) and shows them in a three-column grid. GsonUtil parses the reply into HealthMallResult,
 * whose rows feed RecyclerViewAdapter2. A tap opens HealthShopActivity with that row's id and
 * name. The host must be MainActivity, since onAttach casts it and the session is read through it.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveto.jiankang.BaseFragment;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.adapter.RecyclerViewAdapter2;
import com.briveto.jiankang.model.HealthMallResult;
import com.briveto.jiankang.until.GsonUtil;

import java.util.List;

/**
 * 微信商城: MainActivity's second tab, the shop's product kinds; each opens its products.
 */
public class WeChatfragment extends BaseFragment {

	MainActivity activity;
	RecyclerView recyclerView;
	List<HealthMallResult.RowsBean> list;
	RecyclerViewAdapter2 adapter;

	@Override
	public void onAttach(Activity activity) {
		// The cast is needed because onCreateView reads the session from activity.app.
		this.activity = (MainActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_wechat, null);
		recyclerView = (RecyclerView) v.findViewById(R.id.wechat_rv);
		DoNetWorkTask(new NetWorkTask(0, "", "http://app-server.example:8080/doctor/getMallProductTypeList.action",
				new String[]{"page", "rows", "sessionid"}, new String[]{"1", "15", activity.app.user.getSessionId()},
				new NetWorkTask.OnTaskDoneCallBack() {

					@Override
					public void onTaskDoneSucess(String rawRes, int taskId, String taskTag) {
						// Kept in a field so the click handler reads the same rows the adapter
						// shows.
						list = GsonUtil.fromJson(rawRes, HealthMallResult.class).getRows();
						adapter = new RecyclerViewAdapter2(getActivity(), list);
						adapter.setOnItemClickListener(new RecyclerViewAdapter2.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								Intent intent = new Intent(getActivity(), HealthShopActivity.class);
								intent.putExtra("id", list.get(position).getId());
								intent.putExtra("title", list.get(position).getName());
								startActivity(intent);
							}

							@Override
							public void onItemLongClick(View view, int position) {

							}
						});
						// The layout manager and adapter are set only after data arrives; until
						// then the grid is empty.
						recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
						recyclerView.setAdapter(adapter);
					}

					@Override
					public void onTaskDoneFail(String rawRes, int taskId, String taskTag) {

					}
				}));
		return v;
	}
}
