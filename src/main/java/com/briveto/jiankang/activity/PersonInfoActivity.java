/*
 * Screen for editing the signed-in user's profile, which is held in app.user: nickname, WeChat
 * number, email, contact name and phone, birth date, address, sex and head photo. initView copies
 * the stored values into the form and builds one shared PopupWindow. onClick reuses that popup for
 * a photo-source menu, a year/month/day wheel picker, or a province/city/district wheel picker fed
 * by a JSON asset. Choices from the pickers and the sex radio group are written into app.user as
 * soon as they are made. The photo path runs camera or album, then the crop activity, then
 * UploadPhotoTask; the form's OK button validates and either saves through WorkTask or returns
 * RESULT_OK straight away.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the head image, the birthday row, the address row and the form's OK button;
 * the photo menu's buttons go to the separate clickListener field.
 */
public class PersonInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Log tag used by the wheel listeners' debug output.
	 */
	final String tag = "PersonInfoActivity";
	ImageView headShow;
	EditText nick;
	EditText wecharNo;
	EditText email;
	EditText connectName;
	EditText connectPhone;
	TextView birthDate;
	TextView address;
	/**
	 * Single popup instance; each opening swaps in a freshly inflated content view, so only the
	 * last inflated picker's views are live.
	 */
	PopupWindow popWindow;
	/**
	 * The activity window's attributes: alpha is lowered to 0.7 while the popup shows and set back
	 * to 1.0 by the dismiss listener.
	 */
	WindowManager.LayoutParams lp;
	/**
	 * The three wheel fields are reassigned to the wheels of whichever picker view was inflated
	 * last, and are shared by the date and address pickers.
	 */
	WheelVerticalView wheel1;
	WheelVerticalView wheel2;
	WheelVerticalView wheel3;
	/**
	 * Labels shown by the date wheels, such as "Y年", "3月" and "7日"; the suffixes are stripped
	 * again when the date is confirmed.
	 */
	String[] years;
	String[] months;
	String[] days;
	/**
	 * Index into years, not a calendar year: index 100 is the current year and index 0 is a
	 * hundred years earlier.
	 */
	int selectYear;
	TextView popTitle;
	/**
	 * Parsed from the asset each time the address picker opens: an array of provinces, each with
	 * "area_name" and "cityList", and each city with its own "distinctList" of districts.
	 */
	JSONArray add_DB = null;
	/**
	 * Indexes into provinces, citys and areas; they are reset to 0 whenever the wheel they depend
	 * on changes.
	 */
	int selectProvince;
	int selectCity;
	int selectArea;
	String[] provinces;
	String[] citys;
	String[] areas;
	ArrayWheelAdapter<String> provincesAD = null;
	ArrayWheelAdapter<String> citysAD = null;
	ArrayWheelAdapter<String> areasAD = null;
	/**
	 * Zero-based indexes, so selectMonth equals the Calendar.MONTH value and the chosen day is
	 * selectDay + 1.
	 */
	int selectMonth;
	int selectDay;
	/**
	 * Camera output file, with a fixed name in the image cache folder, so each new capture
	 * overwrites the previous one.
	 */
	File imageTemp;
	/**
	 * Crop output file, given a new timestamped name by every crop request; after a successful
	 * upload it is also what the head image displays.
	 */
	File cropTemp;
	/**
	 * Kept so that a second photo upload or profile save is not started while the previous task is
	 * still running.
	 */
	UploadPhotoTask uploadPhotoTask;
	WorkTask workTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Puts the caption and a back view into the title bar; pressing back sets RESULT_CANCELED and
	 * calls the superclass's onBackPressed. Values already written into app.user by the pickers or
	 * the radio group are left as they are.
	 */
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		title.setText("个人基本信息");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				setResult(RESULT_CANCELED);
				PersonInfoActivity.super.onBackPressed();
			}
		});
	}

	/**
	 * Inflates the form and fills each field from app.user only when the stored value is non-null,
	 * so missing values leave the layout's defaults showing.
	 */
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_person_info);

		headShow = (ImageView) findViewById(R.id.head_show);
		headShow.setOnClickListener(this);
		if (app.user.getHeadShow() != null) {
			app.IMAGE_LOADER.displayImage(app.user.getHeadShow(), headShow, app.displayImageOptions);
		}

		nick = (EditText) findViewById(R.id.nick);
		if (app.user.getNickName() != null) {
			nick.setText(app.user.getNickName());
		}

		wecharNo = (EditText) findViewById(R.id.wechat_no);
		if (app.user.getWechat() != null) {
			wecharNo.setText(app.user.getWechat());
		}

		email = (EditText) findViewById(R.id.email);
		if (app.user.getEmail() != null) {
			email.setText(app.user.getEmail());
		}

		connectName = (EditText) findViewById(R.id.connect_name);
		if (app.user.getConnectName() != null) {
			connectName.setText(app.user.getConnectName());
		}

		connectPhone = (EditText) findViewById(R.id.connect_phone);
		if (app.user.getConnectPhone() != null) {
			connectPhone.setText(app.user.getConnectPhone());
		}

		birthDate = (TextView) findViewById(R.id.bitrthdate_tv);
		if (app.user.getBirthDate() != null) {
			// Stored dates may carry a time part; removing "00:00:00" turns "Y-01-01 00:00:00"
			// into "Y-01-01 " with a trailing space.
			birthDate.setText(app.user.getBirthDate().replace("00:00:00", ""));
		}

		address = (TextView) findViewById(R.id.address_tv);
		if (app.user.getAddress() != null) {
			address.setText(app.user.getAddress());
		}

		RelativeLayout birthDay = (RelativeLayout) findViewById(R.id.birthday_rl);
		// This local shadows the address field only inside this method; the address picker's OK
		// listener later writes to the TextView field.
		RelativeLayout address = (RelativeLayout) findViewById(R.id.address_rl);
		birthDay.setOnClickListener(this);
		address.setOnClickListener(this);

		// Sex is coded 1 for male (first radio child) and 2 for female (second child); 0 counts as
		// unset and is changed to 1 without checking any button.
		RadioGroup gender = (RadioGroup) findViewById(R.id.gender);
		if (app.user.getSex() == 0) {
			app.user.setSex(1);
		} else if (app.user.getSex() == 1) {
			RadioButton r1 = (RadioButton) gender.getChildAt(0);
			r1.setChecked(true);
		} else if (app.user.getSex() == 2) {
			RadioButton r2 = (RadioButton) gender.getChildAt(1);
			r2.setChecked(true);
		}
		// Writes the new choice into app.user at once, before the form is confirmed.
		gender.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.male:
					app.user.setSex(1);
					break;
				case R.id.female:
					app.user.setSex(2);
					break;
				default:
					break;
				}
			}
		});

		Button okBtn = (Button) findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(this);

		// lp is captured once here and reused by showPopWindow and the dismiss listener.
		lp = getWindow().getAttributes();
		popWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popWindow.setFocusable(true);
		popWindow.setAnimationStyle(R.style.anim_pop_bottom);
		// A background drawable is set so the focusable popup can be closed by touching outside it
		// or pressing back; transparent keeps the inflated layout's own look.
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Runs however the popup closes (cancel, OK, outside touch or back), so the dimming is
		// always undone.
		popWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_show:
			// Photo-source menu; its three buttons are routed to clickListener, which starts the
			// matching activity or just closes the popup.
			View popSelectImg = LayoutInflater.from(this).inflate(R.layout.pop_photo_view, null);
			Button takePhoto = (Button) popSelectImg.findViewById(R.id.photo_pop_take_photo);
			Button album = (Button) popSelectImg.findViewById(R.id.photo_pop_album);
			Button cancle = (Button) popSelectImg.findViewById(R.id.photo_pop_cancle);
			takePhoto.setOnClickListener(clickListener);
			album.setOnClickListener(clickListener);
			cancle.setOnClickListener(clickListener);
			popWindow.setContentView(popSelectImg);
			showPopWindow();
			break;
		case R.id.birthday_rl:
			OnWheelChangedListener yearChangeListener;
			OnWheelChangedListener monthChangeListener;
			OnWheelChangedListener dayChangeListener;
			View dateSelect = LayoutInflater.from(this).inflate(R.layout.pop_scroll_select_view, null);
			popTitle = (TextView) dateSelect.findViewById(R.id.pop_title);
			wheel1 = (WheelVerticalView) dateSelect.findViewById(R.id.wheel_selecter_1);
			wheel1.setVisibleItems(3);
			wheel2 = (WheelVerticalView) dateSelect.findViewById(R.id.wheel_selecter_2);
			wheel2.setVisibleItems(3);
			wheel3 = (WheelVerticalView) dateSelect.findViewById(R.id.wheel_selecter_3);
			wheel3.setVisibleItems(3);
			popWindow.setContentView(dateSelect);
			popTitle.setText("选择生日");

			final Calendar calendar = Calendar.getInstance();
			final int curYear = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added to get the month number shown to the
			// user.
			final int curMonth = calendar.get(Calendar.MONTH) + 1;
			final int curDay = calendar.get(Calendar.DAY_OF_MONTH);
			// 101 labels from the current year minus 100 up to the current year, oldest first;
			// with current year Y, index 0 reads "(Y-100)年" and index 100 reads "Y年".
			years = new String[101];
			for (int i = 0, j = 100; i < years.length; i++, j--) {
				years[i] = curYear - j + "年";
			}
			ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(PersonInfoActivity.this, years);
			wheel1.setViewAdapter(adapter1);
			adapter1.setTextSize(18);
			// The picker opens on the current year, the last entry.
			wheel1.setCurrentItem(years.length - 1);
			selectYear = years.length - 1;
			// When the year changes, the month list is rebuilt; for the current year it is cut to
			// curMonth entries so future months cannot be picked (curMonth 5 leaves "1月" to "5月").
			// The month wheel is then moved back to its first item with animation.
			yearChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectYear = newValue;
					// This log reads months and days as they were before this change.
					LLog.e(tag, "selectYear:" + years[selectYear]
							+ "selectMonth:" + months[selectMonth]
							+ "selectDay:" + days[selectDay]);
					months = new String[] { "1月", "2月", "3月", "4月", "5月", "6月",
							"7月", "8月", "9月", "10月", "11月", "12月" };
					String[] visitMonth = months;
					if (selectYear == years.length - 1) {
						visitMonth = new String[curMonth];
						for (int i = 0; i < visitMonth.length; i++) {
							visitMonth[i] = months[i];
						}
					}
					ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(PersonInfoActivity.this,
							visitMonth);
					wheel2.setViewAdapter(adapter2);
					adapter2.setTextSize(18);
					wheel2.setCurrentItem(0, true);
				}
			};
			wheel1.addChangingListener(yearChangeListener);

			// Because selectYear was just set to the last index, the opening month list is always
			// cut at the current month.
			months = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
					"9月", "10月", "11月", "12月" };
			String[] visitMonth = months;
			if (selectYear == years.length - 1) {
				visitMonth = new String[curMonth];
				for (int i = 0; i < visitMonth.length; i++) {
					visitMonth[i] = months[i];
				}
			}
			ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(PersonInfoActivity.this, visitMonth);
			wheel2.setViewAdapter(adapter2);
			adapter2.setTextSize(18);
			wheel2.setCurrentItem(curMonth - 1);
			selectMonth = curMonth - 1;
			// When the month changes, the day list is rebuilt: up to today for the current year
			// and month, otherwise the true length of that month, which is 29 for February in a
			// leap year.
			monthChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectMonth = newValue;
					LLog.e(tag, "selectYear:" + years[selectYear]
							+ "selectMonth:" + months[selectMonth]
							+ "selectDay:" + days[selectDay]);
					// clear() wipes every field, so only the chosen year and month (day 1) decide
					// getActualMaximum and leftover fields from the current time cannot move the
					// date into another month.
					calendar.clear();
					// selectYear is a wheel index; convert it to the calendar year
					calendar.set(Calendar.YEAR, curYear - (years.length - 1 - selectYear));
					calendar.set(Calendar.MONTH, selectMonth);
					if (selectYear == years.length - 1
							&& selectMonth == curMonth - 1) {
						days = new String[curDay];
						for (int i = 0; i < days.length; i++) {
							days[i] = i + 1 + "日";
						}
					} else {
						days = new String[calendar.getActualMaximum(Calendar.DATE)];
						for (int i = 0; i < days.length; i++) {
							days[i] = i + 1 + "日";
						}
					}
					ArrayWheelAdapter<String> adapter3 = new ArrayWheelAdapter<String>(PersonInfoActivity.this, days);
					wheel3.setViewAdapter(adapter3);
					adapter3.setTextSize(18);
					wheel3.setCurrentItem(0, true);
				}
			};
			wheel2.addChangingListener(monthChangeListener);

			// Same day-list computation for the opening selection; since the picker opens on the
			// current year and month, it yields curDay entries.
			calendar.clear();
			calendar.set(Calendar.YEAR, curYear - (years.length - 1 - selectYear));
			calendar.set(Calendar.MONTH, selectMonth);
			if (selectYear == years.length - 1 && selectMonth == curMonth - 1) {
				days = new String[curDay];
				for (int i = 0; i < days.length; i++) {
					days[i] = i + 1 + "日";
				}
			} else {
				days = new String[calendar.getActualMaximum(Calendar.DATE)];
				for (int i = 0; i < days.length; i++) {
					days[i] = i + 1 + "日";
				}
			}
			ArrayWheelAdapter<String> adapter3 = new ArrayWheelAdapter<String>(PersonInfoActivity.this, days);
			wheel3.setViewAdapter(adapter3);
			adapter3.setTextSize(18);
			// The picker opens on today's day.
			wheel3.setCurrentItem(curDay - 1);
			selectDay = curDay - 1;
			dayChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectDay = newValue;
					LLog.e(tag, "selectYear:" + years[selectYear]
							+ "selectMonth:" + months[selectMonth]
							+ "selectDay:" + days[selectDay]);
				}
			};
			wheel3.addChangingListener(dayChangeListener);

			// Cancel closes the popup and detaches the listeners without touching app.user or the
			// birth date label.
			Button cancel = (Button) dateSelect.findViewById(R.id.cancel_btn);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popWindow.dismiss();
					wheel1.removeChangingListener(yearChangeListener);
					wheel2.removeChangingListener(monthChangeListener);
					wheel3.removeChangingListener(dayChangeListener);
				}
			});

			Button ok = (Button) dateSelect.findViewById(R.id.ok_btn);
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Joins the labels with dashes and strips the suffixes, so "Y年", "3月", "7日"
					// become "Y-3-7", without zero padding.
					String str = (years[selectYear] + "-"
							+ months[selectMonth] + "-" + days[selectDay]).
							replace("年", "").replace("月", "").replace("日", "");
					app.user.setBirthDate(str);
					birthDate.setText(str);
					popWindow.dismiss();
					wheel1.removeChangingListener(yearChangeListener);
					wheel2.removeChangingListener(monthChangeListener);
					wheel3.removeChangingListener(dayChangeListener);
				}
			});
			showPopWindow();
			break;
		case R.id.address_rl:
			OnWheelChangedListener provinceChangeListener;
			OnWheelChangedListener cityChangeListener;
			OnWheelChangedListener areaChangeListener;
			// The asset is read and parsed on every opening; on a read or parse error the case
			// ends early and no popup is shown.
			try {
				byte[] buff = StreamTool.read(getAssets().open("add_json.data"));
				add_DB = new JSONArray(new String(buff, Charset.forName("UTF-8")));
			} catch (IOException e2) {
				e2.printStackTrace();
				break;
			} catch (JSONException e2) {
				e2.printStackTrace();
				break;
			}
			View addressSelect = LayoutInflater.from(this).inflate(R.layout.pop_scroll_select_view, null);
			popTitle = (TextView) addressSelect.findViewById(R.id.pop_title);
			wheel1 = (WheelVerticalView) addressSelect.findViewById(R.id.wheel_selecter_1);
			wheel1.setVisibleItems(3);
			wheel2 = (WheelVerticalView) addressSelect.findViewById(R.id.wheel_selecter_2);
			wheel2.setVisibleItems(3);
			wheel3 = (WheelVerticalView) addressSelect.findViewById(R.id.wheel_selecter_3);
			wheel3.setVisibleItems(3);
			popWindow.setContentView(addressSelect);
			popTitle.setText("选择省市");

			// Province names in asset order; an entry without "area_name" stays null after its
			// stack trace is printed.
			provinces = new String[add_DB.length()];
			for (int i = 0; i < add_DB.length(); i++) {
				try {
					provinces[i] = add_DB.getJSONObject(i).getString("area_name");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			provincesAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, provinces);
			wheel1.setViewAdapter(provincesAD);
			provincesAD.setTextSize(18);
			wheel1.setCurrentItem(0);
			// All three indexes start at 0 to match the wheels, which open on their first items.
			selectProvince = selectCity = selectArea = 0;
			// A province change rebuilds the city list and the district list of that province's
			// first city, resets both wheels to their first item and resets their indexes.
			provinceChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectProvince = newValue;
					try {
						JSONArray citysJA = add_DB.getJSONObject(selectProvince).getJSONArray("cityList");
						citys = new String[citysJA.length()];
						for (int i = 0; i < citysJA.length(); i++) {
							citys[i] = citysJA.getJSONObject(i).getString("area_name");
						}
						citysAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, citys);
						wheel2.setViewAdapter(citysAD);
						citysAD.setTextSize(18);
						wheel2.setCurrentItem(0, true);
						selectCity = 0;
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// City 0 is used here because the city wheel was just moved back to its first
					// item.
					try {
						JSONArray areaJA = add_DB.getJSONObject(selectProvince).getJSONArray("cityList").getJSONObject(0).getJSONArray(
								"distinctList");
						areas = new String[areaJA.length()];
						for (int i = 0; i < areaJA.length(); i++) {
							areas[i] = areaJA.getJSONObject(i).getString("area_name");
						}
						areasAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, areas);
						wheel3.setViewAdapter(areasAD);
						areasAD.setTextSize(18);
						wheel3.setCurrentItem(0, true);
						selectArea = 0;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					L.e(tag, "selectProvince:" + provinces[selectProvince]
							+ "selectCity:" + citys[selectCity] + "selectArea:"
							+ areas[selectArea]);
				}
			};
			wheel1.addChangingListener(provinceChangeListener);

			// Opening city list, taken from the first province to match the wheel's opening
			// position.
			try {
				JSONObject provinceJO = add_DB.getJSONObject(0);
				JSONArray citysJA = provinceJO.getJSONArray("cityList");
				citys = new String[citysJA.length()];
				for (int i = 0; i < citysJA.length(); i++) {
					citys[i] = citysJA.getJSONObject(i).getString("area_name");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			citysAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, citys);
			wheel2.setViewAdapter(citysAD);
			citysAD.setTextSize(18);
			wheel2.setCurrentItem(0);
			// A city change rebuilds the districts of that city within the current province and
			// resets the district wheel and index.
			cityChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectCity = newValue;
					try {
						JSONArray citysJA = add_DB.getJSONObject(selectProvince).getJSONArray("cityList");
						JSONArray areaJA = citysJA.getJSONObject(selectCity).getJSONArray("distinctList");
						areas = new String[areaJA.length()];
						for (int i = 0; i < areaJA.length(); i++) {
							areas[i] = areaJA.getJSONObject(i).getString("area_name");
						}
						areasAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, areas);
						wheel3.setViewAdapter(areasAD);
						areasAD.setTextSize(18);
						wheel3.setCurrentItem(0, true);
						selectArea = 0;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					LLog.e(tag, "selectProvince:" + provinces[selectProvince]
							+ "selectCity:" + citys[selectCity] + "selectArea:"
							+ areas[selectArea]);
				}
			};
			wheel2.addChangingListener(cityChangeListener);

			// Opening district list, taken from the first city of the first province.
			try {
				JSONObject provinceJO = add_DB.getJSONObject(0);
				JSONArray citysJA = provinceJO.getJSONArray("cityList");
				JSONArray areaJA = citysJA.getJSONObject(0).getJSONArray("distinctList");
				areas = new String[areaJA.length()];
				for (int i = 0; i < areaJA.length(); i++) {
					areas[i] = areaJA.getJSONObject(i).getString("area_name");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			areasAD = new ArrayWheelAdapter<String>(PersonInfoActivity.this, areas);
			wheel3.setViewAdapter(areasAD);
			areasAD.setTextSize(18);
			wheel3.setCurrentItem(0);
			// Only records the index, because no wheel depends on the district.
			areaChangeListener = new OnWheelChangedListener() {
				@Override
				public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
					selectArea = newValue;
					LLog.e(tag, "selectProvince:" + provinces[selectProvince]
							+ "selectCity:" + citys[selectCity] + "selectArea:"
							+ areas[selectArea]);
				}
			};
			wheel3.addChangingListener(areaChangeListener);

			Button cancel1 = (Button) addressSelect.findViewById(R.id.cancel_btn);
			cancel1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popWindow.dismiss();
					wheel1.removeChangingListener(provinceChangeListener);
					wheel2.removeChangingListener(cityChangeListener);
					wheel3.removeChangingListener(areaChangeListener);
				}
			});

			Button ok1 = (Button) addressSelect.findViewById(R.id.ok_btn);
			ok1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the three names joined by spaces, as in "P C D", in app.user and in
					// the address TextView field.
					app.user.setAddress(provinces[selectProvince] + " "
							+ citys[selectCity] + " " + areas[selectArea]);
					address.setText(provinces[selectProvince] + " "
							+ citys[selectCity] + " " + areas[selectArea]);
					popWindow.dismiss();
					wheel1.removeChangingListener(provinceChangeListener);
					wheel2.removeChangingListener(cityChangeListener);
					wheel3.removeChangingListener(areaChangeListener);
				}
			});
			showPopWindow();
			break;
		// The popup layouts also have buttons with this id, but those carry their own listeners,
		// so this case runs only for the form's OK button. Checks go in order: a non-empty
		// nickname, then a chosen birth date, then a chosen address; each failure shows a toast
		// and stops. The nickname is saved before the later checks run.
		case R.id.ok_btn:
			String str = nick.getText().toString();
			if (TextUtils.isEmpty(str)) {
				Toast.makeText(getApplicationContext(), "请填写昵称", Toast.LENGTH_SHORT).show();
				break;
			}
			app.user.setNickName(str);
			if (app.user.getBirthDate() == null) {
				Toast.makeText(getApplicationContext(), "请选择出生日期", Toast.LENGTH_SHORT).show();
				break;
			}
			if (app.user.getAddress() == null) {
				Toast.makeText(getApplicationContext(), "请选择地址", Toast.LENGTH_SHORT).show();
				break;
			}
			// WeChat, email and contact fields are copied as typed, with no checks, so empty
			// strings are stored as they are.
			str = wecharNo.getText().toString();
			app.user.setWechat(str);
			str = email.getText().toString();
			app.user.setEmail(str);
			str = connectName.getText().toString();
			app.user.setConnectName(str);
			str = connectPhone.getText().toString();
			app.user.setConnectPhone(str);
			// With a user id the profile is sent to the server; without one, RESULT_OK is returned
			// at once and the filled app.user is left for the caller.
			if (app.user.getId() != null) {
				upLoadPersionInfo();
			} else {
				setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the keyboard, dims the activity window to 0.7 alpha, then shows the popup at the
	 * bottom of the content view; the dimming is undone by the dismiss listener.
	 */
	@SuppressWarnings("deprecation")
	public void showPopWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first so the bottom popup is not covered; this is skipped when no
		// view holds focus.
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		popWindow.showAtLocation(getMyContentView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * dismiss() also triggers the OnDismissListener, which brings the window alpha back to 1.0.
	 */
	public void dismissPopWindow() {
		popWindow.dismiss();
	}

	/**
	 * Handles the photo menu. The camera writes its full image to imageTemp through EXTRA_OUTPUT,
	 * and the album is opened with ACTION_PICK filtered to images; either way the popup is closed
	 * right after the activity starts.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.photo_pop_take_photo:
				Intent TPintent = new Intent("android.media.action.IMAGE_CAPTURE");
				imageTemp = new File(
						JKSHApplication.imageCacheFolder, "take_photo_temp.jpg");
				TPintent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(imageTemp));
				startActivityForResult(TPintent, reqTakePhoto);
				dismissPopWindow();
				break;
			case R.id.photo_pop_album:
				Intent AblumIntent = new Intent(Intent.ACTION_PICK,
						null);
				AblumIntent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(AblumIntent, reqAlbum);
				dismissPopWindow();
				break;
			case R.id.photo_pop_cancle:
				dismissPopWindow();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Request codes that tell onActivityResult which step of the photo path returned.
	 */
	static final int reqTakePhoto = 2001;
	static final int reqAlbum = 2002;
	static final int reqCropPhoto = 2003;

	/**
	 * Starts the system crop action with a 1:1 aspect and 512×512 output. Since return-data is
	 * false, the cropped image is meant to be written to the file given in "output", which is then
	 * read from cropTemp. The crop app that handles the intent decides whether these extras are
	 * honored.
	 */
	public void cropPhotoActivity(Uri uri, int reqCode) {
		Intent intent = new Intent(
				"com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		intent.putExtra("return-data", false);
		intent.putExtra("scale", true);
		cropTemp = new File(JKSHApplication.imageCacheFolder,
				"crop_photo_temp_" + System.currentTimeMillis() + ".jpg");
		intent.putExtra("output", Uri.fromFile(cropTemp));
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, reqCode);
	}

	/**
	 * Chains the photo steps only on RESULT_OK: a camera shot or a picked album image goes to the
	 * crop activity, and a finished crop is uploaded. Any other result is ignored, and the
	 * superclass is always called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case reqTakePhoto:
				cropPhotoActivity(Uri.fromFile(imageTemp), reqCropPhoto);
				break;
			case reqAlbum:
				if (data.getData() != null) {
					cropPhotoActivity(data.getData(), reqCropPhoto);
				}
				break;
			case reqCropPhoto:
				// Uploads the cropped file if the crop app wrote it; otherwise it depends on
				// whether the result intent carries data.
				if (cropTemp.exists()) {
					upLoadPic(cropTemp.getAbsolutePath());
				} else {
					if (data.getData() != null) {
						upLoadPic(cropTemp.getAbsolutePath());
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Refuses a new upload with a toast while the previous one is still running; otherwise creates
	 * a new task, adds it to TaskList and runs it with the file path.
	 */
	private void upLoadPic(String PicPath) {
		if (uploadPhotoTask != null
				&& uploadPhotoTask.getStatus() == Status.RUNNING) {
			Toast.makeText(getApplicationContext(),
					"本次上传无效，前一张图片正在上传，请稍后...", Toast.LENGTH_SHORT)
					.show();
		} else {
			uploadPhotoTask = new UploadPhotoTask();
			TaskList.add(uploadPhotoTask);
			uploadPhotoTask.execute(PicPath);
		}
	}

	/**
	 * Same running-task guard as upLoadPic, but a repeated press is ignored without any message.
	 */
	private void upLoadPersionInfo() {
		if (workTask == null || workTask.getStatus() != Status.RUNNING) {
			workTask = new WorkTask();
			TaskList.add(workTask);
			workTask.execute();
		}
	}

	/**
	 * Shows a progress dialog, uploads the file on a background thread, then on a non-null result
	 * stores it as the head photo in app.user and shows the local cropped file instead of fetching
	 * it again. A cancelled task skips all of these UI steps, including closing the dialog.
	 */
	class UploadPhotoTask extends AsyncTask<String, Void, String> {

		String filePath;

		@Override
		protected void onPreExecute() {
			showProcessDialog("上传中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return NetInterface.upLoadPic(PersonInfoActivity.this, params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					app.user.setHeadShow(result);
					headShow.setImageURI(Uri.fromFile(cropTemp));
					Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Sends the whole app.user to the server in the background. On true it returns RESULT_OK and
	 * finishes; on false it shows a toast and stays on the form so the user can try again. A
	 * cancelled task skips these steps.
	 */
	class WorkTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.setPersonalInfo(PersonInfoActivity.this, app.user);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result) {
					setResult(RESULT_OK);
					finish();
					Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
