/*
 * Shows one News item, taken from the serializable extra keyed by News's simple name: its image,
 * title, time and description. Below them comes the list of doctors fetched for it.
 * GetActDoctorsTask calls NetInterface.getActDoctorList with the news id and session id off the UI
 * thread. It then inflates one row per doctor into doctorsLL, each row opening
 * DoctorDetailActivity with that doctor under "doctor". The task is registered in TaskList and
 * checks isCancelled before touching any views.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.News;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.ArrayList;

/**
 * One picture of the home banner: the activity it shows and the doctors taking part, each opening
 * the doctor's page.
 */
public class HomePicActDetailActivity extends BaseActivity {

	News news;
	LinearLayout doctorsLL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so news is already set if the base onCreate leads into
		// initView, which reads it.
		news = (News) getIntent().getSerializableExtra(News.class.getSimpleName());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("活动详情");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				// The super form reaches BaseActivity's onBackPressed from inside the anonymous
				// listener.
				HomePicActDetailActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_home_pic_act_detail);
		ImageView pic = (ImageView) findViewById(R.id.home_pic_act_iv);
		app.IMAGE_LOADER.displayImage(news.getImage(), pic, app.displayImageOptions);
		((TextView) findViewById(R.id.home_pic_act_title)).setText(news.getTitle());
		((TextView) findViewById(R.id.home_pic_act_time)).setText(news.getTime());
		((TextView) findViewById(R.id.home_pic_act_desc)).setText(news.getDesc());
		doctorsLL = (LinearLayout) findViewById(R.id.home_pic_act_doctors_ll);
		GetActDoctorsTask task = new GetActDoctorsTask();
		TaskList.add(task);
		task.execute();
	}

	class GetActDoctorsTask extends AsyncTask<String, Void, ArrayList<Doctor>> {

		@Override
		protected ArrayList<Doctor> doInBackground(String... params) {
			return NetInterface.getActDoctorList(HomePicActDetailActivity.this, news.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<Doctor> result) {
			// A null result leaves the doctors area empty, as does an empty list.
			if (isCancelled() || result == null)
				return;
			// doctor is final, so each row's click listener captures its own doctor.
			for (final Doctor doctor : result) {
				View item = LayoutInflater.from(HomePicActDetailActivity.this).inflate(R.layout.ask_doctor_lv_item, null);
				app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), (ImageView) item.findViewById(R.id.head_show), app.displayImageOptions);
				((TextView) item.findViewById(R.id.name)).setText(doctor.getName());
				((TextView) item.findViewById(R.id.desc)).setText(doctor.getSpecialty());
				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HomePicActDetailActivity.this, DoctorDetailActivity.class);
						intent.putExtra("doctor", doctor);
						startActivity(intent);
					}
				});
				// Rows are appended to whatever doctorsLL already holds, never replacing it.
				doctorsLL.addView(item);
			}
		}
	}
}
