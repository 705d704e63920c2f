/*
 * Shows a user's health plans and weekly self-ratings, and sends the edited ratings back to the
 * server. onCreateView binds the views and picks one of two layouts from the "type" argument: "0"
 * shows the tab strip and pager, anything else shows the scroll view with four seek bars. It then
 * requests the user's plan list. The previous and next arrows move PlanIndex through healthPlans
 * and copy curHealthPlan's dates and ratios into the views. Seek bar changes write back into
 * curHealthPlan, and commit posts one request per rating, so most actions need curHealthPlan to be
 * set first.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseFragment;
import com.briveto.jiankang.MResult;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.OnResponse;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.BaseFragmentPageAdapter;
import com.briveto.jiankang.entity.FragmentB;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.model.HealthPlanModelResult;
import com.briveto.jiankang.model.JiankangYuJingResult;
import com.briveto.jiankang.until.L;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/**
	 * 健康计划
	 */

	public View v;
	/**
	 * Host activity, cast in onAttach; used for the title view t3, the logged-in user, toasts,
	 * dialogs and starting activities.
	 */
	public MainActivity activity;
	public Button commit_btn;
	public TextView timeTV, healthTV, nutrutionTV, rehabilitationTV, sportTV;
	public ImageView previous, next;
	public SeekBar HealthSB, NutritionSB, RehabilitationSB, SportSB;
	public Button seeALL;
	public ArrayList<HealthPlan> healthPlans = new ArrayList<>();
	/**
	 * Position of curHealthPlan in healthPlans; -1 means no plan has been chosen yet.
	 */
	public int PlanIndex = -1;
	/**
	 * Plan whose ratios the seek bars edit and commit sends; it is null until an arrow press
	 * selects a plan.
	 */
	public HealthPlan curHealthPlan;
	public TextView desc;
	public String type = "";
	public int id;
	private List<JiankangYuJingResult.RowsBean> l;
	public ScrollView scrollView;
	ViewPager mViewpager;
	TabLayout mTabLayout;
	List<String> titilsList;
	List<Fragment> list;
	BaseFragmentPageAdapter mAdapter;
	/**
	 * Plan-list result whose rows loadData and loadData1 read at PlanIndex.
	 */
	HealthPlanModelResult h;
	public FragmentB fragmentB, fragmentB2, fragmentB3, fragmentB4;

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than MainActivity.
		this.activity = (MainActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout's root layout_ attributes are not resolved against the
		// container.
		v = inflater.inflate(R.layout.fragment_plan, null);

		mViewpager = (ViewPager) v.findViewById(R.id.viewpager);
		mTabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
		initTabLayout();
		// Repeats the final mode set in initTabLayout, so the strip stays scrollable.
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		commit_btn = (Button) v.findViewById(R.id.commit_btn);
		timeTV = (TextView) v.findViewById(R.id.time);
		previous = (ImageView) v.findViewById(R.id.previous);
		next = (ImageView) v.findViewById(R.id.next);
		previous.setOnClickListener(this);
		next.setOnClickListener(this);
		LinearLayout healthLL = (LinearLayout) v
				.findViewById(R.id.health_plan_ll);
		LinearLayout nutrutionLL = (LinearLayout) v
				.findViewById(R.id.nurtrition_plan_ll);
		LinearLayout rehabilitationLL = (LinearLayout) v
				.findViewById(R.id.rehabiliation_plan_ll);
		LinearLayout sportLL = (LinearLayout) v.findViewById(R.id.sport_plan_ll);
		healthLL.setOnClickListener(this);
		nutrutionLL.setOnClickListener(this);
		rehabilitationLL.setOnClickListener(this);
		sportLL.setOnClickListener(this);
		HealthSB = (SeekBar) v.findViewById(R.id.seekBar1);
		healthTV = (TextView) v.findViewById(R.id.seekBar1_tv);
		NutritionSB = (SeekBar) v.findViewById(R.id.seekBar2);
		nutrutionTV = (TextView) v.findViewById(R.id.seekBar2_tv);
		RehabilitationSB = (SeekBar) v.findViewById(R.id.seekBar3);
		rehabilitationTV = (TextView) v.findViewById(R.id.seekBar3_tv);
		SportSB = (SeekBar) v.findViewById(R.id.seekBar4);
		sportTV = (TextView) v.findViewById(R.id.seekBar4_tv);

		HealthSB.setOnSeekBarChangeListener(this);
		NutritionSB.setOnSeekBarChangeListener(this);
		RehabilitationSB.setOnSeekBarChangeListener(this);
		SportSB.setOnSeekBarChangeListener(this);
		commit_btn.setOnClickListener(this);
		seeALL = (Button) v.findViewById(R.id.see_year_data_btn);
		seeALL.setOnClickListener(this);
		desc = (TextView) v.findViewById(R.id.health_plan_desc);
		desc.setOnClickListener(this);

		// getArguments must not be null here, since bd is dereferenced right away.
		Bundle bd = getArguments();
		// Concatenation turns a missing key into the string "null", which takes the else branch
		// below, the same as any value other than "0".
		type = "" + bd.get("type");
		scrollView = (ScrollView) v.findViewById(R.id.scrollView);

		L.e("传过来的type------>" + bd.get("type"));
		if ("0".equals(type)) {
			scrollView.setVisibility(View.GONE);
			desc.setText("健康计划是什么?");

			activity.t3.setText("健康计划");
			mTabLayout.setVisibility(View.VISIBLE);
			mViewpager.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			desc.setText("每周自评是什么?");
			activity.t3.setText("每周自评");
			mTabLayout.setVisibility(View.GONE);
			mViewpager.setVisibility(View.GONE);
		}
		// Asks for all plans of the current user with user id and session id; the reply goes to
		// the PlanFragment$1 callback built with this fragment.
		DoNetWorkTask(new NetWorkTask(
				0,
				"",
				"http://api.clinic.example:8080/doctor/getHealthPlanListByUser.action",
				new String[] { "user_id", "sessionid" },
				new String[] { activity.app.user.getId(),
						activity.app.user.getSessionId() },
				new PlanFragment$1(this)));
		return v;
	}

	/**
	 * Adds four placeholder tabs labelled A to D; the plan titles live in titilsList, which only
	 * loadData and loadData1 fill.
	 */
	private void initTabLayout() {

		mTabLayout.addTab(mTabLayout.newTab().setText("A"));
		mTabLayout.addTab(mTabLayout.newTab().setText("B"));
		mTabLayout.addTab(mTabLayout.newTab().setText("C"));
		mTabLayout.addTab(mTabLayout.newTab().setText("D"));


		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		// Only this last mode call takes effect, so the preceding MODE_FIXED has no lasting
		// result.
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

	}

	/**
	 * Builds the four page titles and four FragmentB pages, one per plan section of row PlanIndex,
	 * each under the argument key "data"; h must be set and PlanIndex must be a valid row index,
	 * otherwise get throws.
	 */
	final void loadData() {
		titilsList = new ArrayList<>();
		titilsList.add("医疗计划");
		titilsList.add("营养计划");
		titilsList.add("康复计划");
		titilsList.add("运动计划");

		list = new ArrayList<>();
		fragmentB = new FragmentB();
		Bundle data = new Bundle();
		data.putString("data", h.getRows().get(PlanIndex).getMedical_plan());
		L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getMedical_plan());
		fragmentB.setArguments(data);

		fragmentB2 = new FragmentB();
		Bundle data2 = new Bundle();
		data2.putString("data", h.getRows().get(PlanIndex).getNutri_plan());
		L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getNutri_plan());
		fragmentB2.setArguments(data2);

		fragmentB3 = new FragmentB();
		Bundle data3 = new Bundle();
		data3.putString("data", h.getRows().get(PlanIndex).getBody_health_plan());
		L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getBody_health_plan());
		fragmentB3.setArguments(data3);

		fragmentB4 = new FragmentB();
		Bundle data4 = new Bundle();
		data4.putString("data", h.getRows().get(PlanIndex).getSport_plan());
		L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getSport_plan());
		fragmentB4.setArguments(data4);

		list.add(fragmentB);
		list.add(fragmentB2);
		list.add(fragmentB3);
		list.add(fragmentB4);
	}
	/**
	 * Same pages as loadData, built in a loop, but the text goes under the key "data1" and the
	 * fragmentB field ends up holding only the last page.
	 */
	private void loadData1() {
		titilsList = new ArrayList<>();
		titilsList.add("医疗计划");
		titilsList.add("营养计划");
		titilsList.add("康复计划");
		titilsList.add("运动计划");

		list = new ArrayList<>();

		for (int i = 0; i < 4; i++) {
			fragmentB = new FragmentB();
			Bundle data = new Bundle();
			switch (i){
				case 0:
					// Case order 0 to 3 gives medical, nutrition, body health, sport, which
					// matches the order of titilsList.
					data.putString("data1", h.getRows().get(PlanIndex).getMedical_plan());
					L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getMedical_plan());
					break;
				case 1:
					data.putString("data1",h.getRows().get(PlanIndex).getNutri_plan());
					L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getNutri_plan());
					break;
				case 2:
					data.putString("data1", h.getRows().get(PlanIndex).getBody_health_plan());
					L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getBody_health_plan());
					break;
				case 3:
					data.putString("data1", h.getRows().get(PlanIndex).getSport_plan());
					L.e("现在拿到的是-->第"+PlanIndex+"个--->值为:"+h.getRows().get(PlanIndex).getSport_plan());
					break;
			}
			fragmentB.setArguments(data);
			list.add(fragmentB);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int prog, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			healthTV.setText(prog + "%");
			curHealthPlan.setMedical_plan_ratio(prog + "");
			break;
		case R.id.seekBar2:
			nutrutionTV.setText(prog + "%");
			curHealthPlan.setNutri_plan_ratio(prog + "");
			break;
		case R.id.seekBar3:
			rehabilitationTV.setText(prog + "%");
			curHealthPlan.setBody_health_plan_ratio(prog + "");
			break;
		case R.id.seekBar4:
			sportTV.setText(prog + "%");
			curHealthPlan.setSport_plan_ratio(prog + "");
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.health_plan_desc:
			if ("0".equals(type)) {
				showCustomTipDialog(
						"健康计划",
						"健康计划是安心医疗家庭医生为购买响应服务会员改善健康制订的提升计划，由后台医生负责维护和更新。会员需认真阅读并配合执行才能取得好的改善效果。",
						"我知道了", -1);
			} else {
				showCustomTipDialog("每周自评", "每周评分是客户或者监护人对健康计划执行情况的自我评价，每周仅自评1次即可，不要随意拉动。客观打分，以便以后家庭医生根据执行情况及时调整方案。没有打分，即默认您没有配合执行计划，打分方法:"
						+ "现在心里为自己各个计划本周的执行情况打分(100分制)，再看住对应的彩条从左边向右边拉动到对应的分数，松手即确定。如无某项计划时，即不用拉动对应彩条。",
						 "我知道了", -1);
			}

			break;
		// The previous arrow moves to a higher index, and the next arrow moves to a lower one.
		case R.id.previous:
			PlanIndex++;
			// With 3 plans and PlanIndex 2, a press makes it 3, fails this test and is clamped
			// back to 2 with a toast; with an empty list it goes from -1 to 0 and back to -1.
			if (PlanIndex < healthPlans.size()) {// 往后退计划
				curHealthPlan = healthPlans.get(PlanIndex);

				if (curHealthPlan.getStart_time().length() > 0
						&& curHealthPlan.getEnd_time().length() > 0) {
					// Keeps each time up to its last space, so both times must contain a space, or
					// substring(0, -1) throws.
					timeTV.setText(curHealthPlan.getStart_time().substring(0,
							curHealthPlan.getStart_time().lastIndexOf(" "))
							+ "/"
							+ curHealthPlan.getEnd_time().substring(
									0,
									curHealthPlan.getEnd_time().lastIndexOf(
											" ")) + "\n第" + curHealthPlan.getWeek_index() + "周");
				} else {
					timeTV.setText("未设置");
				}
				// An empty ratio shows as 0; any other text must parse as an integer, or parseInt
				// throws NumberFormatException.
				HealthSB.setProgress((Integer.parseInt(curHealthPlan
						.getMedical_plan_ratio().length() > 0 ? curHealthPlan
						.getMedical_plan_ratio() : "0")));
				NutritionSB.setProgress((Integer.parseInt(curHealthPlan
						.getNutri_plan_ratio().length() > 0 ? curHealthPlan
						.getNutri_plan_ratio() : "0")));
				RehabilitationSB.setProgress((Integer.parseInt(curHealthPlan
						.getBody_health_plan_ratio().length() > 0 ? curHealthPlan
						.getBody_health_plan_ratio() : "0")));
				SportSB.setProgress((Integer.parseInt(curHealthPlan
						.getSport_plan_ratio().length() > 0 ? curHealthPlan
						.getSport_plan_ratio() : "0")));
			} else {
				PlanIndex = healthPlans.size() - 1;
				Toast.makeText(activity, "没有计划了...", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.next:
			// Starting from the initial -1, this gives -2 and is reset to 0 without choosing a
			// plan, so curHealthPlan stays as it was.
			PlanIndex--;
			if (PlanIndex >= 0) {// 往前进计划
				curHealthPlan = healthPlans.get(PlanIndex);

				if (!curHealthPlan.getStart_time().isEmpty()
						&& !curHealthPlan.getEnd_time().isEmpty()) {
					timeTV.setText(curHealthPlan.getStart_time().substring(0,
							curHealthPlan.getStart_time().lastIndexOf(" "))
							+ "/"
							+ curHealthPlan.getEnd_time().substring(
									0,
									curHealthPlan.getEnd_time().lastIndexOf(
											" ")) + "\n第" + curHealthPlan.getWeek_index() + "周");
				} else {
					timeTV.setText("未设置");
				}
				HealthSB.setProgress((Integer.parseInt(curHealthPlan
						.getMedical_plan_ratio().length() > 0 ? curHealthPlan
						.getMedical_plan_ratio() : "0")));
				NutritionSB.setProgress((Integer.parseInt(curHealthPlan
						.getNutri_plan_ratio().length() > 0 ? curHealthPlan
						.getNutri_plan_ratio() : "0")));
				RehabilitationSB.setProgress((Integer.parseInt(curHealthPlan
						.getBody_health_plan_ratio().length() > 0 ? curHealthPlan
						.getBody_health_plan_ratio() : "0")));
				SportSB.setProgress((Integer.parseInt(curHealthPlan
						.getSport_plan_ratio().length() > 0 ? curHealthPlan
						.getSport_plan_ratio() : "0")));
			} else {
				PlanIndex = 0;
				Toast.makeText(activity, "没有计划了...", Toast.LENGTH_SHORT).show();
			}
			break;
		// Needs a selected plan, because every request reads curHealthPlan.
		case R.id.commit_btn:
			L.e("点击了提交按钮");
			// The toast appears before any request is made and does not depend on the server's
			// reply.
			Toast.makeText(getActivity(), "提交成功",Toast.LENGTH_SHORT).show();
			// Each rating goes in its own request to the same endpoint, carrying the plan id, the
			// user id and one ratio field; the response callbacks are empty, so results are not
			// checked.
			NetWorkTask task = new NetWorkTask(0, null, "http://api.clinic.example:8080/doctor/saveOrUpdateHealthPlanInfos.action", new String[] {"plan_id","user_id", "medical_plan_ratio"}, new String[] {curHealthPlan.getPlan_id(), activity.app.user.getId(), curHealthPlan.getMedical_plan_ratio()}, new OnResponse<MResult>() {

				@Override
				public void doOnOK(MResult what) {
				}
			});
			DoNetWorkTask(task);

			NetWorkTask task1 = new NetWorkTask(0, null, "http://api.clinic.example:8080/doctor/saveOrUpdateHealthPlanInfos.action", new String[] {"plan_id","user_id", "nutri_plan_ratio"}, new String[] {curHealthPlan.getPlan_id(), activity.app.user.getId(), curHealthPlan.getNutri_plan_ratio()}, new OnResponse<MResult>() {

				@Override
				public void doOnOK(MResult what) {
				}
			});
			DoNetWorkTask(task1);

			NetWorkTask task2 = new NetWorkTask(0, null, "http://api.clinic.example:8080/doctor/saveOrUpdateHealthPlanInfos.action", new String[] {"plan_id","user_id", "body_health_plan_ratio"}, new String[] {curHealthPlan.getPlan_id(), activity.app.user.getId(), curHealthPlan.getBody_health_plan_ratio()}, new OnResponse<MResult>() {

				@Override
				public void doOnOK(MResult what) {
				}
			});
			DoNetWorkTask(task2);

			NetWorkTask task3 = new NetWorkTask(0, null, "http://api.clinic.example:8080/doctor/saveOrUpdateHealthPlanInfos.action", new String[] {"plan_id","user_id", "sport_plan_ratio"}, new String[] {curHealthPlan.getPlan_id(), activity.app.user.getId(), curHealthPlan.getSport_plan_ratio()}, new OnResponse<MResult>() {

				@Override
				public void doOnOK(MResult what) {
				}
			});
			DoNetWorkTask(task3);

			break;
		case R.id.health_plan_ll:
		case R.id.nurtrition_plan_ll:
		case R.id.rehabiliation_plan_ll:
		case R.id.sport_plan_ll:
			// Passes the clicked row's view id so the detail screen receives which of the four
			// sections was chosen along with the current plan.
			PlanDetailActivity.start(activity, curHealthPlan, v.getId());
			break;
		case R.id.see_year_data_btn:
			Intent intent = new Intent(activity, PlanYearDataActivity.class);
			// The whole list is stored under the key "HealthPlan", the simple class name, so the
			// receiving activity must read it with that key.
			intent.putExtra(HealthPlan.class.getSimpleName(), healthPlans);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Builds a one-button dialog with no window title from the tip_dialog layout; the button only
	 * dismisses it.
	 */
	public void showCustomTipDialog(String title, String msg, String btnTxt,
			int status) {
		final Dialog d = new Dialog(activity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.tip_dialog);
		TextView tit = (TextView) d.findViewById(R.id.title);
		tit.setText(title);
		TextView content = (TextView) d.findViewById(R.id.tip_msg);
		content.setText(msg);
		Button btn = (Button) d.findViewById(R.id.ok_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setText(btnTxt);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		// Touches outside the dialog are ignored, so the dialog closes only through its button or
		// the back key.
		d.setCanceledOnTouchOutside(false);
		d.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
