/*
 * Shows the user's health plans one at a time. initView requests the plan list over the network,
 * and the success callback parses the same response twice: once into the HealthPlan list used for
 * dates, ratios and detail screens, and once into HealthPlanModelResult rows whose four plan texts
 * feed four FragmentB pages. PlanIndex is the shared cursor into both lists; it is -1 until data
 * arrives and is set to 0 for the first plan. The previous and next arrows move that cursor and
 * refresh the date label, the four fragments and the four seek bars in place, while the section
 * rows and the year button hand the current plan or the whole list to other screens.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.briveto.jiankang.BaseActivity1;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.BaseFragmentPageAdapter;
import com.briveto.jiankang.entity.FragmentB;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.model.HealthPlanModelResult;
import com.briveto.jiankang.model.JiankangYuJingResult;
import com.briveto.jiankang.net.MyJsonParser;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks: the arrows, the explanation text, the four section rows and the year
 * button all route through onClick below.
 */
public class HealthPlanActivity extends BaseActivity1 implements
        View.OnClickListener {
    TextView desc;
    ImageView previous, next;
    TextView timeTV;
    private ViewPager mViewpager;
    private TabLayout mTabLayout;
    /**
     * Rebuilt by loadData and passed to the adapter together with titilsList, so index i of both
     * lists pairs fragment i with title i.
     */
    private List<Fragment> list;
    private List<String> titilsList;
    private BaseFragmentPageAdapter mAdapter;
    /**
     * The four pages in tab order medical, nutrition, rehabilitation and sport, kept as fields so
     * the arrows can call Change on them instead of rebuilding the adapter.
     */
    FragmentB fragmentB, fragmentB2, fragmentB3, fragmentB4;
    TextView healthTV, nutrutionTV, rehabilitationTV, sportTV;
    /**
     * Show the current plan's completion ratios in the same medical, nutrition, rehabilitation and
     * sport order as the pages.
     */
    SeekBar HealthSB, NutritionSB, RehabilitationSB, SportSB;
    /**
     * Parsed from the same response as healthPlans, and its rows are also read at PlanIndex, so
     * both parses must yield the plans in the same order and number.
     */
    private HealthPlanModelResult healthPlanModelResult;
    private List<JiankangYuJingResult.RowsBean> rowsBeans;
    Button seeALL;
    ScrollView scrollView;
    /**
     * The plan under the cursor; it stays null until the first successful load and is what the
     * section rows pass on.
     */
    HealthPlan curHealthPlan;
    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        RelativeLayout plan = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_plan, null);
        TextView tv = (TextView) plan.findViewById(R.id.plan_back);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) plan.findViewById(R.id.plan_title);
        title.setText("健康计划");
        TextView his = (TextView) plan.findViewById(R.id.plan_his);
        his.setVisibility(View.GONE);
        titleBar.setContentView(plan);
    }

    View emptyView;
    /**
     * Starts as an empty list so the arrow bounds checks can read its size before the request
     * answers; the parser result replaces it.
     */
    ArrayList<HealthPlan> healthPlans = new ArrayList<>();
    /**
     * -1 means no plan is loaded. Before a load with the empty list, pressing previous raises it
     * to 0, the check 0 < 0 fails, and it is reset to size - 1 = -1 with a toast.
     */
    int PlanIndex = -1;
    @Override
    protected void initView(RelativeLayout mContentView) {
        setMyContentView(R.layout.fragment_plan);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Placeholder tabs so the strip is not empty while the request runs; setupWithViewPager
        // later removes them and rebuilds the tabs from the adapter's page titles.
        initTabLayout();
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        timeTV = (TextView) findViewById(R.id.time);

        previous = (ImageView) findViewById(R.id.previous);
        next = (ImageView) findViewById(R.id.next);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);


        LinearLayout healthLL = (LinearLayout) findViewById(R.id.health_plan_ll);
        LinearLayout nutrutionLL = (LinearLayout) findViewById(R.id.nurtrition_plan_ll);

        LinearLayout rehabilitationLL = (LinearLayout) findViewById(R.id.rehabiliation_plan_ll);
        LinearLayout sportLL = (LinearLayout) findViewById(R.id.sport_plan_ll);
        healthLL.setOnClickListener(this);
        nutrutionLL.setOnClickListener(this);
        rehabilitationLL.setOnClickListener(this);
        sportLL.setOnClickListener(this);


        HealthSB = (SeekBar) findViewById(R.id.seekBar1);
        healthTV = (TextView) findViewById(R.id.seekBar1_tv);
        NutritionSB = (SeekBar) findViewById(R.id.seekBar2);
        nutrutionTV = (TextView) findViewById(R.id.seekBar2_tv);
        RehabilitationSB = (SeekBar) findViewById(R.id.seekBar3);
        rehabilitationTV = (TextView) findViewById(R.id.seekBar3_tv);
        SportSB = (SeekBar) findViewById(R.id.seekBar4);
        sportTV = (TextView) findViewById(R.id.seekBar4_tv);

        seeALL = (Button) findViewById(R.id.see_year_data_btn);
        seeALL.setOnClickListener(this);

        desc = (TextView) findViewById(R.id.health_plan_desc);
        desc.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // The scroll view stays hidden in this code; only the tab strip and pager are made visible
        // below.
        scrollView.setVisibility(View.GONE);
        desc.setText("健康计划是什么?");

        mTabLayout.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.VISIBLE);
            L.e("user_id--->" + app.user.getId());
            // Posts user_id and sessionid; everything that depends on plan data waits for the
            // callback.
            DoNetWorkTask(new NetWorkTask(0, "", "http://api.example:8080/doctor/getHealthPlanListByUser.action",
                    new String[]{"user_id", "sessionid"},
                    new String[]{app.user.getId(), app.user.getSessionId()}, new NetWorkTask.OnTaskDoneCallBack() {
                @Override
                public void onTaskDoneSucess(String res, int taskId, String taskTag) {
                    L.e(res);
                    JSONObject jsonObj = new JSONObject();
                    jsonObj = JSONObject.parseObject(res);
                    // Status -11 is taken as having no plans: a toast, then an early return that
                    // leaves healthPlans empty and PlanIndex at -1, so the arrows only show
                    // toasts.
                    if (jsonObj != null && jsonObj.getIntValue("status") == -11) {
                        Toast.makeText(HealthPlanActivity.this, "您没有健康计划", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    healthPlans = MyJsonParser.healthPlan(HealthPlanActivity.this, res);
                    // A null or empty parse shows the empty view and returns before any adapter is
                    // set, so the pager stays blank.
                    if (healthPlans == null || healthPlans.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    PlanIndex = 0;
                    curHealthPlan = healthPlans.get(PlanIndex);
                    // Each time is cut at its last space, keeping only the text before it; a value
                    // whose last space is at index 10 keeps characters 0 to 9. The label reads
                    // start/end with the week index on a second line, and if either time is empty
                    // it shows 未设置 instead.
                    if (curHealthPlan.getStart_time().length() > 0 && curHealthPlan.getEnd_time().length() > 0) {
                        timeTV.setText(curHealthPlan.getStart_time().substring(0, curHealthPlan.getStart_time().lastIndexOf(" ")) + "/"
                                + curHealthPlan.getEnd_time().substring(0, curHealthPlan.getEnd_time().lastIndexOf(" "))
                                + "\n" + "第" + curHealthPlan.getWeek_index() + "周");
                    } else {
                        timeTV.setText("未设置");
                    }

                    // Second parse of the same response; it must come before loadData, which reads
                    // its rows at PlanIndex.
                    healthPlanModelResult = GsonUtil.fromJson(res, HealthPlanModelResult.class);
                    //fragment数据
                    loadData();
                    // The adapter is built only after loadData has filled list and titilsList.
                    mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), list, titilsList);
                    mViewpager.setAdapter(mAdapter);
                    // With four pages, a limit of 3 keeps every fragment alive from any position,
                    // so the arrows can call Change on all four even when they are off screen.
                    mViewpager.setOffscreenPageLimit(3);
                    mTabLayout.setupWithViewPager(mViewpager);

                    //设置进度条
                    HealthSB.setProgress(Integer.parseInt(curHealthPlan.getMedical_plan_ratio().length() > 0 ? curHealthPlan.getMedical_plan_ratio() : "0"));
                    // Each ratio string, like the medical one above, is parsed as an int with an
                    // empty string mapped to "0"; for example, "75" sets progress 75.
                    NutritionSB.setProgress(Integer.parseInt(curHealthPlan.getNutri_plan_ratio().length() > 0 ? curHealthPlan.getNutri_plan_ratio() : "0"));
                    // 康复
                    RehabilitationSB.setProgress(Integer.parseInt(curHealthPlan.getBody_health_plan_ratio().length() > 0 ? curHealthPlan.getBody_health_plan_ratio() : "0"));
                    SportSB.setProgress(Integer.parseInt(curHealthPlan.getSport_plan_ratio().length() > 0 ? curHealthPlan.getSport_plan_ratio() : "0"));
                }

                @Override
                public void onTaskDoneFail(String res, int taskId, String taskTag) {
                    // A failed request only shows a toast and leaves PlanIndex at -1 and
                    // healthPlans empty.
                    Toast.makeText(HealthPlanActivity.this, "失败", Toast.LENGTH_SHORT).show();
                }
            }));

    }

    private void initTabLayout() {
        // This tab order matches titilsList and the fragment order in loadData.
        mTabLayout.addTab(mTabLayout.newTab().setText("医疗计划"));
        mTabLayout.addTab(mTabLayout.newTab().setText("营养计划"));
        mTabLayout.addTab(mTabLayout.newTab().setText("康复计划"));
        mTabLayout.addTab(mTabLayout.newTab().setText("运动计划"));
        // Set to FIXED and then to SCROLLABLE; the last call wins, so the strip scrolls.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Requires healthPlanModelResult to be parsed and PlanIndex to be a valid row. It creates
     * fresh lists and four fragments, each receiving its plan text under the key "data" in its
     * arguments.
     */
    private void loadData() {
        titilsList = new ArrayList<>();
        titilsList.add("医疗计划");
        titilsList.add("营养计划");
        titilsList.add("康复计划");
        titilsList.add("运动计划");
        list = new ArrayList<>();
        fragmentB = new FragmentB();
        Bundle bundle = new Bundle();
        bundle.putString("data", healthPlanModelResult.getRows().get(PlanIndex).getMedical_plan());
        L.e("现在拿到的是-->" + "第" + PlanIndex + "个--->值为:" + healthPlanModelResult.getRows().get(PlanIndex).getMedical_plan());
        fragmentB.setArguments(bundle);

        fragmentB2 = new FragmentB();
        Bundle bundle2 = new Bundle();
        bundle2.putString("data", healthPlanModelResult.getRows().get(PlanIndex).getNutri_plan());
        L.e("现在拿到的是-->" + "第" + PlanIndex + "个--->值为:" + healthPlanModelResult.getRows().get(PlanIndex).getNutri_plan());
        fragmentB2.setArguments(bundle2);

        fragmentB3 = new FragmentB();
        Bundle bundle3 = new Bundle();
        bundle3.putString("data", healthPlanModelResult.getRows().get(PlanIndex).getBody_health_plan());
        L.e("现在拿到的是-->" + "第" + PlanIndex + "个--->值为:" + healthPlanModelResult.getRows().get(PlanIndex).getBody_health_plan());
        fragmentB3.setArguments(bundle3);

        fragmentB4 = new FragmentB();
        Bundle bundle4 = new Bundle();
        bundle4.putString("data", healthPlanModelResult.getRows().get(PlanIndex).getSport_plan());
        L.e("现在拿到的是-->" + "第" + PlanIndex + "个--->值为:" + healthPlanModelResult.getRows().get(PlanIndex).getSport_plan());
        fragmentB4.setArguments(bundle4);

        // The add order must match titilsList so that tab i shows fragment i.
        list.add(fragmentB);
        list.add(fragmentB2);
        list.add(fragmentB3);
        list.add(fragmentB4);


    }

    /**
     * Chooses the text that desc opens: "0" gives the plan explanation and any other value gives
     * the weekly self-rating explanation.
     */
    String type = "0";

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the arrow cases return early when they hit a bound,
        // skipping the break.
        switch (view.getId()) {

            case R.id.health_plan_desc:
                if ("0".equals(type)) {
                    showCustomTipDialog("健康计划",
                            "健康计划是示例家庭医生为购买响应服务会员改善健康制订的提升计划，由后台医生负责维护和更新。会员需认真阅读并配合执行才能取得好的改善效果。", "我知道了",
                            -1);
                } else {
                    showCustomTipDialog(
                            "每周自评",
                            "每周评分是客户或者监护人对健康计划执行情况的自我评价，每周仅自评1次即可，不要随意拉动。客观打分，以便以后家庭医生根据执行情况及时调整方案。没有打分，即默认您没有配合执行计划，打分方法:现在心里为自己各个计划本周的执行情况打分(100分制)，再看住对应的彩条从左边向右边拉动到对应的分数，松手即确定。如无某项计划时，即不用拉动对应彩条。",
                            "我知道了", -1);
                }
                break;

            case R.id.previous:

                // previous moves to a higher index. With 3 plans at index 2 it becomes 3, the
                // check 3 < 3 fails, and the else branch puts it back to 2.
                PlanIndex++;
                if (PlanIndex < healthPlans.size()) {
                    curHealthPlan = healthPlans.get(PlanIndex);
					// Refreshes the label the same way as after the first load, then updates the
					// four fragments through Change and the four seek bars, all from the new
					// index.
					if (curHealthPlan.getStart_time().length() > 0 && curHealthPlan.getEnd_time().length() > 0) {
						timeTV.setText(curHealthPlan.getStart_time().substring(0, curHealthPlan.getStart_time().lastIndexOf(" ")) + "/"
								+ curHealthPlan.getEnd_time().substring(0, curHealthPlan.getEnd_time().lastIndexOf(" "))
								+ "\n" + "第" + curHealthPlan.getWeek_index() + "周");
					} else {
						timeTV.setText("未设置");
					}
                    //fragment数据
                    fragmentB.Change(healthPlanModelResult.getRows().get(PlanIndex).getMedical_plan());
                    fragmentB2.Change(healthPlanModelResult.getRows().get(PlanIndex).getNutri_plan());
                    fragmentB3.Change(healthPlanModelResult.getRows().get(PlanIndex).getBody_health_plan());
                    fragmentB4.Change(healthPlanModelResult.getRows().get(PlanIndex).getSport_plan());

                    //设置进度条
                    HealthSB.setProgress(Integer.parseInt(curHealthPlan.getMedical_plan_ratio().length() > 0 ? curHealthPlan.getMedical_plan_ratio() : "0"));
                    NutritionSB.setProgress(Integer.parseInt(curHealthPlan.getNutri_plan_ratio().length() > 0 ? curHealthPlan.getNutri_plan_ratio() : "0"));
                    // 康复
                    RehabilitationSB.setProgress(Integer.parseInt(curHealthPlan.getBody_health_plan_ratio().length() > 0 ? curHealthPlan.getBody_health_plan_ratio() : "0"));
                    SportSB.setProgress(Integer.parseInt(curHealthPlan.getSport_plan_ratio().length() > 0 ? curHealthPlan.getSport_plan_ratio() : "0"));
                } else {
                    // Clamps the cursor back to the last plan so the next press starts from a
                    // valid index.
                    PlanIndex = healthPlans.size() - 1;
                    Toast.makeText(this, "没有计划了...", Toast.LENGTH_SHORT).show();
                    return;
                }


                break;

            case R.id.next:

                // next moves to a lower index. At index 0 it becomes -1, the check fails, and the
                // else branch resets it to 0 with a toast.
                PlanIndex--;
                if (PlanIndex >= 0) {
                    curHealthPlan = healthPlans.get(PlanIndex);
					if (curHealthPlan.getStart_time().length() > 0 && curHealthPlan.getEnd_time().length() > 0) {
						timeTV.setText(curHealthPlan.getStart_time().substring(0, curHealthPlan.getStart_time().lastIndexOf(" ")) + "/"
								+ curHealthPlan.getEnd_time().substring(0, curHealthPlan.getEnd_time().lastIndexOf(" "))
								+ "\n" + "第" + curHealthPlan.getWeek_index() + "周");
					} else {
						timeTV.setText("未设置");
					}
                    // Updates the existing fragments in place with the row at the same index; the
                    // adapter and tabs are left as they are.
                    fragmentB.Change(healthPlanModelResult.getRows().get(PlanIndex).getMedical_plan());
                    fragmentB2.Change(healthPlanModelResult.getRows().get(PlanIndex).getNutri_plan());
                    fragmentB3.Change(healthPlanModelResult.getRows().get(PlanIndex).getBody_health_plan());
                    fragmentB4.Change(healthPlanModelResult.getRows().get(PlanIndex).getSport_plan());

                    //设置进度条
                    HealthSB.setProgress(Integer.parseInt(curHealthPlan.getMedical_plan_ratio().length() > 0 ? curHealthPlan.getMedical_plan_ratio() : "0"));
                    NutritionSB.setProgress(Integer.parseInt(curHealthPlan.getNutri_plan_ratio().length() > 0 ? curHealthPlan.getNutri_plan_ratio() : "0"));
                    // 康复
                    RehabilitationSB.setProgress(Integer.parseInt(curHealthPlan.getBody_health_plan_ratio().length() > 0 ? curHealthPlan.getBody_health_plan_ratio() : "0"));
                    SportSB.setProgress(Integer.parseInt(curHealthPlan.getSport_plan_ratio().length() > 0 ? curHealthPlan.getSport_plan_ratio() : "0"));
                } else {
                    PlanIndex = 0;
                    Toast.makeText(this, "没有计划了...", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;

            case R.id.health_plan_ll:
            case R.id.nurtrition_plan_ll:
            case R.id.rehabiliation_plan_ll:
            case R.id.sport_plan_ll:
                // The clicked row's view id tells PlanDetailActivity which of the four sections to
                // open for the plan under the cursor.
                PlanDetailActivity.start(this, curHealthPlan, view.getId());
                break;

            case R.id.see_year_data_btn:
                Intent intent = new Intent(HealthPlanActivity.this, PlanYearDataActivity.class);
                // The ArrayList goes through putExtra's Serializable overload under the HealthPlan
                // simple-name key, so the receiving screen gets every plan rather than only the
                // current one.
                intent.putExtra(HealthPlan.class.getSimpleName(), healthPlans);
                startActivity(intent);
                break;
        }
    }
}
