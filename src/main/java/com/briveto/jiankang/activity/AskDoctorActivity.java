/*
 * Shows a paged list of doctors, filtered by section and consultation status, fetched through
 * NetInterface in AsyncTasks. Two filter buttons open a drop-down PopupWindow above a cover view,
 * and a button's selected state records which popup is open. Picking an entry stores it in
 * SectionChose or StatusChose, resets page to 1 and reloads the list. initView loads the first
 * page through onLoadMore, and each later load-more asks for the next page. The search and detail
 * screens are started for a result: a search replaces the list, and a detail visit copies a
 * doctor's collect flag back into it.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorStatus;
import com.briveto.jiankang.entity.Sections;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.RefreshListView;
import com.briveto.jiankang.ui.RefreshListView.OnLoadMoreListener;
import com.briveto.jiankang.until.LLog;

import java.util.ArrayList;

/**
 * Acts as the listener for three things: load-more events from the doctor list, clicks on the two
 * filter buttons, and taps on doctor rows.
 */
public class AskDoctorActivity extends BaseActivity implements OnLoadMoreListener,
        OnClickListener, OnItemClickListener {

    final String tag = "AskDoctorActivity";
    RefreshListView refreshListView;
    /**
     * Backing list for MyAdapter. A page-1 result clears it before appending, and a search result
     * replaces it with a new list object.
     */
    ArrayList<Doctor> doctors = new ArrayList<Doctor>();
    /**
     * Replaced by each non-empty GetSectionsListTask result; POPSectionsAdapter reads this field
     * each time it renders.
     */
    ArrayList<Sections> sections = new ArrayList<Sections>();
    /**
     * Cleared and refilled with four fixed entries every time the status popup opens, so
     * PopLVItemListener positions 0 to 3 index it directly.
     */
    ArrayList<DoctorStatus> status = new ArrayList<DoctorStatus>();
    Button selectSections;
    Button selectStatus;
    /**
     * A new window is built on each filter-button open and stays null until the first one;
     * onDestroy checks for null before dismissing.
     */
    PopupWindow popWindow;
    ListView popLV;
    /**
     * The anchor row the popup drops down beneath.
     */
    LinearLayout opLable;
    MyAdapter adapter;

    String doctorName;
    /**
     * Request codes that onActivityResult uses to tell a search result from a detail result.
     */
    static final int reqSearchDoctor = 1002;
    static final int reqDoctorDetail = 1003;

    /**
     * Shared by both popup lists. Whichever filter button is selected decides whether the tapped
     * position indexes sections or status. Both buttons are then deselected and the popup closed.
     */
    private AdapterView.OnItemClickListener PopLVItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LLog.e(tag, "position:" + position);
            if (selectSections.isSelected()) {
                SectionChose = sections.get(position);
                selectSections.setText(SectionChose.getName());
                // Resetting to page 1 makes GetDoctorListTask clear the old rows before adding the
                // filtered ones. If a doctor load is already running, getDoctorList starts
                // nothing, but page is still reset.
                page = 1;
                getDoctorList();
            } else if (selectStatus.isSelected()) {
                StatusChose = status.get(position);
                selectStatus.setText(StatusChose.getName());
                page = 1;
                getDoctorList();
            }
            dismissPopWindow();
            selectStatus.setSelected(false);
            selectSections.setSelected(false);
        }
    };
    POPSectionsAdapter popSectionAD;
    POPStatusAD popStatusAD;
    /**
     * The current filter choices, null until the user picks one. GetDoctorListTask passes them to
     * the request, and the popup adapters shade the matching row.
     */
    Sections SectionChose;
    DoctorStatus StatusChose;
    /**
     * The next page to request. It starts at 1, advances only after a non-empty result, and
     * returns to 1 on a filter change or a search result.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        // Builds the title bar: a centered title, a back view on the left and a search icon on the
        // right.
        TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_c_textview, null);
        title.setText("医生咨询");
        titleBar.setCenterView(title);

        View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        titleBar.setLeftView(back);

        View icon = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_rl_image, null);
        ((ImageView) icon.findViewById(R.id.title_icon))
                .setBackgroundResource(R.drawable.title_search);
        titleBar.setRightView(icon);

        titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Calls the superclass back handling directly rather than going through this
                // activity's own onBackPressed dispatch.
                AskDoctorActivity.super.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                // Opens the search screen for a result; onActivityResult then swaps in the doctors
                // it returns.
                Intent intent = new Intent(AskDoctorActivity.this, SearchDoctorActivity.class);
                AskDoctorActivity.this.startActivityForResult(intent, reqSearchDoctor);
            }
        });

    }

    @Override
    protected void initView(RelativeLayout mContentView) {
        setMyContentView(R.layout.activity_ask_doctor);
        refreshListView = (RefreshListView) findViewById(R.id.ask_docter_lv);
        // Row taps go to onItemClick, and reaching the list end goes to onLoadMore.
        refreshListView.setOnItemClickListener(this);
        adapter = new MyAdapter();
        refreshListView.setAdapter(adapter);
        refreshListView.setonLoadMoreListener(this);
        selectSections = (Button) findViewById(R.id.select_sections);
        selectStatus = (Button) findViewById(R.id.select_status);
        selectSections.setOnClickListener(this);
        selectStatus.setOnClickListener(this);
        opLable = (LinearLayout) findViewById(R.id.zzzzlabel1);
        parent = (FrameLayout) findViewById(R.id.doctor_lv_parent);
        coverView = findViewById(R.id.cover_view);
        // The cover sits behind the open popup; tapping it closes the popup and clears whichever
        // filter button was selected.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPopupWindow().isShowing()) {
                    if (selectSections.isSelected()) {
                        selectSections.setSelected(false);
                    } else if (selectStatus.isSelected()) {
                        selectStatus.setSelected(false);
                    }
                    dismissPopWindow();
                }
            }
        });
        // Loads the first page, since page starts at 1.
        onLoadMore();
    }

    FrameLayout parent;
    View coverView;

    /**
     * Shows the cover first so taps outside the popup land on it, then drops the popup below
     * opLable.
     */
    public void showPopWindow() {
        coverView.setVisibility(View.VISIBLE);
        popWindow.showAsDropDown(opLable);
    }

    /**
     * Reverses showPopWindow; both filter branches and the item listener rely on this to hide the
     * cover as well.
     */
    public void dismissPopWindow() {
        popWindow.dismiss();
        coverView.setVisibility(View.GONE);
    }

    public PopupWindow getPopupWindow() {
        return popWindow;
    }

    /**
     * Each filter button acts as a toggle. If it is already selected, its popup closes. Otherwise
     * any popup from the other button closes, and a fresh window is built for this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_sections:
                LLog.e(tag, "selectSections.isSelected(): " + selectSections.isSelected());
                if (selectSections.isSelected()) {
                    selectSections.setSelected(false);
                    dismissPopWindow();
                } else {
                    if (selectStatus.isSelected()) {
                        selectStatus.setSelected(false);
                        dismissPopWindow();
                    }
                    // A new PopupWindow replaces the field, so the other button's window must be
                    // dismissed before this line loses the reference to it.
                    popWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    popWindow.setAnimationStyle(R.style.anim_pop_top);
                    popWindow.setOutsideTouchable(true);
                    popWindow.setTouchable(true);
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // Marking the button selected before loading lets GetSectionsListTask and
                    // PopLVItemListener know the sections popup is the active one.
                    selectSections.setSelected(true);
                    View PopSections = LayoutInflater.from(AskDoctorActivity.this).inflate(
                            R.layout.pop_select_list, null);
                    popLV = (ListView) PopSections.findViewById(R.id.pop_lv);
                    popSectionAD = new POPSectionsAdapter();
                    popLV.setAdapter(popSectionAD);
                    popLV.setOnItemClickListener(PopLVItemListener);
                    popWindow.setContentView(PopSections);
                    popWindow.setFocusable(false);
                    // the popup is shown once the sections have loaded
                    getSectionsList();
                }
                break;
            case R.id.select_status:
                if (selectStatus.isSelected()) {
                    selectStatus.setSelected(false);
                    dismissPopWindow();
                } else {
                    if (selectSections.isSelected()) {
                        selectSections.setSelected(false);
                        dismissPopWindow();
                    }
                    popWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    popWindow.setAnimationStyle(R.style.anim_pop_top);
                    popWindow.setOutsideTouchable(true);
                    popWindow.setTouchable(true);
                    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    selectStatus.setSelected(true);
                    // Clearing first keeps repeated opens from piling up copies of the four
                    // entries.
                    status.clear();
                    View PopStatus = LayoutInflater.from(AskDoctorActivity.this).inflate(
                            R.layout.pop_select_list, null);
                    popLV = (ListView) PopStatus.findViewById(R.id.pop_lv);
                    // The ids here are -1, 1, 2 and 0. POPStatusAD compares them against
                    // StatusChose's id to shade the chosen row.
                    DoctorStatus s1 = new DoctorStatus();
                    s1.setId(-1);
                    s1.setImageId(R.drawable.doc_all);
                    s1.setName("全部");
                    status.add(s1);

                    DoctorStatus s2 = new DoctorStatus();
                    s2.setId(1);
                    s2.setImageId(R.drawable.doc_check);
                    s2.setName("图文咨询");
                    status.add(s2);

                    DoctorStatus s3 = new DoctorStatus();
                    s3.setId(2);
                    s3.setImageId(R.drawable.phone2);
                    s3.setName("电话咨询");
                    status.add(s3);

                    DoctorStatus s4 = new DoctorStatus();
                    s4.setId(0);
                    s4.setImageId(R.drawable.doc_unchecked);
                    s4.setName("下线");
                    status.add(s4);

                    popStatusAD = new POPStatusAD();
                    popLV.setAdapter(popStatusAD);
                    popLV.setOnItemClickListener(PopLVItemListener);
                    popWindow.setContentView(PopStatus);
                    popWindow.setFocusable(false);

                    // Unlike the sections popup, this one is shown at once because its entries are
                    // built locally.
                    showPopWindow();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and the cover hidden before the superclass teardown.
        if (popWindow != null && popWindow.isShowing()) {
            dismissPopWindow();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LLog.e(tag, " main lv item position:" + position);
        Intent intent = new Intent(this, DoctorDetailActivity.class);
        // List positions run one ahead of doctors indices, so the row at position 1 opens
        // doctors.get(0).
        intent.putExtra("doctor", doctors.get(position - 1));
        startActivityForResult(intent, reqDoctorDetail);
    }

    @Override
    public void onLoadMore() {
        getDoctorList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A search result replaces the list outright. Setting page to 1 means the next
            // load-more fetches page 1 with the current filters, and its page-1 clear then drops
            // the search results.
            if (requestCode == reqSearchDoctor) {
                ArrayList<Doctor> doc = (ArrayList<Doctor>) data.getSerializableExtra("doctors");
                doctors = doc;
                page = 1;
                adapter.notifyDataSetChanged();
                refreshListView.onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
            } else if (requestCode == reqDoctorDetail) {
                // Copies the collect flag from the returned doctor onto every listed doctor whose
                // id matches by equals.
                com.briveto.jiankang.entity.Doctor d1 = (com.briveto.jiankang.entity.Doctor) data
                        .getSerializableExtra("doctor");
                for (int i = 0; i < doctors.size(); i++) {
                    if (doctors.get(i).getId().equals(d1.getId())) {
                        doctors.get(i).setCollect(d1.isCollect());
                    }
                }
            }
        }
    }

    private void getSectionsList() {
        // Starts a new task unless one is still RUNNING. A finished task cannot be executed again,
        // so a fresh instance is created each time and registered in TaskList.
        if (getSectionsListTask == null || getSectionsListTask.getStatus() != Status.RUNNING) {
            getSectionsListTask = new GetSectionsListTask();
            TaskList.add(getSectionsListTask);
            getSectionsListTask.execute();
        }
    }

    private void getDoctorList() {
        // Same guard as getSectionsList. A load-more or filter change that arrives while a load is
        // running is dropped rather than queued.
        if (getDoctorListTask == null || getDoctorListTask.getStatus() != Status.RUNNING) {
            getDoctorListTask = new GetDoctorListTask();
            TaskList.add(getDoctorListTask);
            getDoctorListTask.execute();
        }
    }

    GetDoctorListTask getDoctorListTask;

    /**
     * Fetches one page of doctors using the filter fields and page number as they stand when
     * doInBackground runs, then merges the result into doctors on the UI thread.
     */
    class GetDoctorListTask extends AsyncTask<String, Void, ArrayList<Doctor>> {
        @Override
        protected void onPreExecute() {
            showProcessDialog("加载中...");
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Doctor> doInBackground(String... params) {
            return NetInterface.getDoctorList(AskDoctorActivity.this, null, SectionChose,
                    StatusChose, app.user, page);
        }

        @Override
        protected void onPostExecute(ArrayList<Doctor> result) {
            // A cancelled task skips all UI work, including dismissing the progress dialog.
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result != null) {
                    // On page 1 the old rows are dropped before any new ones arrive, so a filter
                    // change or refresh never mixes results.
                    if (page == 1) {
                        doctors.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Example: with page 1 and 10 doctors returned, the list holds those 10 and
                    // page becomes 2, so the next load-more requests page 2. An empty result
                    // reports STATE_NO_MORE and leaves page unchanged.
                    if (result.size() > 0) {
                        doctors.addAll(result);
                        adapter.notifyDataSetChanged();
                        refreshListView.onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
                        page++;
                    } else {
                        refreshListView
                                .onloadMoreDataComplete(RefreshListView.STATE_NO_MORE);
                    }
                } else {
                    // On failure page is not advanced, so the next load-more retries the same
                    // page.
                    refreshListView.onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }

        }

    }

    GetSectionsListTask getSectionsListTask;

    /**
     * Fetches the section list using the user's session id. On a non-empty result it fills the
     * sections popup that onClick prepared.
     */
    class GetSectionsListTask extends AsyncTask<String, Void, ArrayList<Sections>> {
        @Override
        protected void onPreExecute() {
            showProcessDialog("加载中...");
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Sections> doInBackground(String... params) {
            return NetInterface.getSectionsList(AskDoctorActivity.this, app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(ArrayList<Sections> result) {
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result != null) {
                    if (result.size() > 0) {
                        sections = result;
                        // The section popup is shown only here, after the sections arrive, and
                        // only while its button is still selected; on an empty or failed result
                        // the button stays selected with no popup showing.
                        if (selectSections.isSelected()) {
                            showPopWindow();
                            popSectionAD.notifyDataSetChanged();
                            selectSections.setSelected(true);
                        }
                    } else {
                        // An empty list and a null result each show their own toast; sections
                        // keeps its previous contents in both cases.
                        Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "没有结果", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Renders the four status entries, each with a local drawable and a name. The row whose id
     * equals StatusChose's id (int comparison) is shaded gray, and every other row is white.
     */
    class POPStatusAD extends BaseAdapter {

        @Override
        public int getCount() {
            return status.size();
        }

        @Override
        public Object getItem(int position) {
            return status.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DoctorStatus item = status.get(position);
            // Recycled rows are reused, so the background is set on every branch below to clear a
            // stale highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(AskDoctorActivity.this).inflate(
                        R.layout.pop_lv_item, null);
            }
            ImageView icon = ((ImageView) convertView.findViewById(R.id.pop_lv_item_iv));
            icon.setImageResource(item.getImageId());
            TextView name = ((TextView) convertView.findViewById(R.id.pop_lv_item_tv));
            name.setText(item.getName());
            if (StatusChose != null) {
                if (StatusChose.getId() == item.getId()) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }

    }

    /**
     * Renders sections with icons loaded through app.IMAGE_LOADER. Section ids are compared with
     * equals, and only the chosen section's row is shaded gray.
     */
    class POPSectionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public Object getItem(int position) {
            return sections.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Sections item = sections.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(AskDoctorActivity.this).inflate(
                        R.layout.pop_lv_item, null);
            }
            ImageView icon = ((ImageView) convertView.findViewById(R.id.pop_lv_item_iv));
            app.IMAGE_LOADER.displayImage(item.getIcon(), icon, app.displayImageOptions);
            TextView name = ((TextView) convertView.findViewById(R.id.pop_lv_item_tv));
            name.setText(item.getName());

            if (SectionChose != null) {
                if (SectionChose.getId().equals(item.getId())) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }

    }

    /**
     * Renders doctor rows. The grey or normal look and the two consultation badges depend on the
     * doctor's status and phone status values.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Doctor doctor = doctors.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(AskDoctorActivity.this).inflate(
                        R.layout.ask_doctor_lv_item, null);
            }
            CircleImageView headPortrait =
                    (CircleImageView) convertView.findViewById(R.id.head_show);
            headPortrait.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView name = ((TextView) convertView.findViewById(R.id.name));
            name.setText(doctor.getName());
            TextView desc = ((TextView) convertView.findViewById(R.id.desc));
            desc.setText(doctor.getSpecialty());
            TextView TuWenZiXun = (TextView) convertView.findViewById(R.id.tu_wen_zi_xun);
            TextView DianhuaZiXun = (TextView) convertView.findViewById(R.id.dian_hua_zi_xun);

            // Both values 0 gives a greyed avatar and text, with both badges GONE. Otherwise each
            // badge is VISIBLE when its own value is 1 and INVISIBLE otherwise, which keeps its
            // space. Example: status 1 and phone 0 shows the first badge and leaves a blank slot
            // for the second.
            if (doctor.getStatus() == 0 && doctor.getPhone_staus() == 0) {
                app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), headPortrait,
                        app.GraydisplayImageOptions);
                name.setTextColor(getResources().getColor(R.color.text_cccccc));
                desc.setTextColor(getResources().getColor(R.color.text_cccccc));
                TuWenZiXun.setVisibility(View.GONE);
                DianhuaZiXun.setVisibility(View.GONE);
            } else {
                app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), headPortrait,
                        app.displayImageOptions);
                name.setTextColor(getResources().getColor(R.color.text_333333));
                desc.setTextColor(getResources().getColor(R.color.text_999999));
                // 设置图文咨询 可见
                // 设置电话咨询 可见
                if (doctor.getStatus() == 1) {
                    TuWenZiXun.setVisibility(View.VISIBLE);
                } else {
                    TuWenZiXun.setVisibility(View.INVISIBLE);
                }
                if (doctor.getPhone_staus() == 1) {
                    DianhuaZiXun.setVisibility(View.VISIBLE);
                } else {
                    DianhuaZiXun.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }
}
