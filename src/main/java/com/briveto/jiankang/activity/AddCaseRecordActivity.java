/*
 * Shows a form with two tabs: one for adding a case (title, content and up to nine uploaded
 * pictures) and one for adding an activity record (title and memo). An intent extra picks the
 * starting tab. The title bar's right button checks the visible form's fields and starts a
 * background task that sends the data through NetInterface. On success, that task sets a result
 * code and closes the screen. Pictures come from the camera or the album through a bottom popup
 * and go to upLoadPic; each returned string is appended to images, and the grid adapter is rebuilt
 * from that list.
 */
package com.briveto.jiankang.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvalia.ui.widget.calendar.GridViewWithoutScroll;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;
import com.briveto.jiankang.until.BitmapUntil;

import java.io.File;
import java.util.ArrayList;

public class AddCaseRecordActivity extends BaseActivity implements OnClickListener {
	/**
	 * Result codes passed to setResult after a successful save: resCase for a case, resAct for an
	 * activity record.
	 */
	public static final int resCase = 1002;
	public static final int resAct = 1003;
	/**
	 * Request codes that onActivityResult uses to tell camera, album and crop results apart.
	 */
	static final int reqTakePhoto = 2001;
	static final int reqAlbum = 2002;
	static final int reqCropPhoto = 2003;
	/**
	 * These are the two values select can hold; because select starts as ADD_CASE, the case tab is
	 * shown when the extra matches neither tab.
	 */
	static final int ADD_CASE = 1;
	static final int ADD_RECORD = 2;
	int select = ADD_CASE;
	RelativeLayout addCase;
	RelativeLayout addRecord;
	LinearLayout Addrecordcontainer;
	EditText CaseContent;
	ScrollView addCasecontainer;
	EditText caseTitle;
	EditText recContent;
	EditText recTitle;
	private OnClickListener clickListener;
	WindowManager.LayoutParams lp;
	PopupWindow popWindow;
	AddCaseTask addCaseTask;
	AddMyActTask addMyActTask;
	UploadPhotoTask uploadPhotoTask;
	CaseHistory myCase;
	MyActHistory myAct;
	AddPicAdaptrt adapter;
	/**
	 * imageTemp always gets the same file name, so each capture overwrites the last one; cropTemp
	 * gets a new file name per crop from the current time.
	 */
	File imageTemp;
	File cropTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The default of -1 matches neither id, so select keeps its initial ADD_CASE value.
		int selectId = getIntent().getIntExtra("selet_id", -1);
		if (selectId == R.id.my_case) {
			select = ADD_CASE;
		} else if (selectId == R.id.act_record) {
			select = ADD_RECORD;
		}
		// select is settled before super.onCreate runs; initView later applies it through
		// SetSelect.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("我的病历");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		TextView icon = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_textview, null);
		icon.setText("确定");
		titleBar.setRightView(icon);

		titleBar.setOnTitleListener(new TitleClickListener() {
			@Override
			public void onRightClick(View v) {
				// Each press builds a new entity from the visible tab only. The title is checked
				// before the content, and any empty field shows a toast and returns before a task
				// is started.
				if (select == ADD_CASE) {
					myCase = new CaseHistory();
					String str = caseTitle.getText().toString();
					if (TextUtils.isEmpty(str)) {
						Toast.makeText(getApplicationContext(), "标题不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					myCase.setTitle(str);
					str = CaseContent.getText().toString();
					if (TextUtils.isEmpty(str)) {
						Toast.makeText(getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					myCase.setContent(str);
					// images holds the upload results gathered so far and may be empty; no minimum
					// number of pictures is checked.
					myCase.setIamges(images);
					addCase();
				} else if (select == ADD_RECORD) {
					myAct = new MyActHistory();
					String str = recTitle.getText().toString();
					if (TextUtils.isEmpty(str)) {
						Toast.makeText(getApplicationContext(), "主题不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					myAct.setTitle(str);
					str = recContent.getText().toString();
					if (TextUtils.isEmpty(str)) {
						Toast.makeText(getApplicationContext(), "备忘录不能为空！", Toast.LENGTH_SHORT).show();
						return;
					}
					myAct.setContent(str);
					addMyAct();
				}
			}

			@Override
			public void onLeftClick(View v) {
				AddCaseRecordActivity.super.onBackPressed();
			}
		});
	}

	/**
	 * Sentinel entry that the adapter appends to mark the "add picture" tile; it is never put into
	 * images.
	 */
	final String addImagTip = "add_Tip";
	/**
	 * Strings returned by successful uploads, in upload order; the grid adapter is always rebuilt
	 * from this list.
	 */
	ArrayList<String> images = new ArrayList<String>();

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_add_case_record);
		addCase = (RelativeLayout) findViewById(R.id.add_case);
		addRecord = (RelativeLayout) findViewById(R.id.add_record);
		addCase.setOnClickListener(this);
		addRecord.setOnClickListener(this);
		addCasecontainer = (ScrollView) findViewById(R.id.add_case_container);
		Addrecordcontainer = (LinearLayout) findViewById(R.id.add_record_container);
		caseTitle = (EditText) findViewById(R.id.case_title);
		CaseContent = (EditText) findViewById(R.id.case_content);
		GridViewWithoutScroll addPic = (GridViewWithoutScroll) findViewById(R.id.add_pictures);
		adapter = new AddPicAdaptrt();
		addPic.setAdapter(adapter);
		// With images empty, the grid starts with a single tile, the add tile.
		adapter.AddPic(images);
		// Shared by the three popup buttons, which are attached to it each time the popup content
		// is inflated in getView.
		clickListener = new OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.photo_pop_take_photo:
					Intent TPintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					imageTemp = new File(JKSHApplication.imageCacheFolder, "take_photo_temp.jpg");
					// The camera writes the full image to imageTemp, and the reqTakePhoto branch
					// of onActivityResult reads it from there.
					TPintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageTemp));// 指定图片的存储路径
					startActivityForResult(TPintent, reqTakePhoto);
					dismissPopWindow();
					break;
				case R.id.photo_pop_album:
					Intent AblumIntent = new Intent(Intent.ACTION_PICK, null);
					AblumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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
		// Kept as a field so that showPopWindow can dim the window to 0.7 and the dismiss listener
		// can restore it to 1.
		lp = this.getWindow().getAttributes();
		popWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popWindow.setFocusable(true);
		popWindow.setAnimationStyle(R.style.anim_pop_bottom);
		// A background drawable together with focusability lets the popup close on outside touches
		// and on the back key.
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置空的背景
		// Runs however the popup closes (a button, an outside touch or back), so the dimming is
		// always undone.
		popWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				lp.alpha = 1f;
				AddCaseRecordActivity.this.getWindow().setAttributes(lp);
			}
		});
		
		recTitle = (EditText) findViewById(R.id.record_title);
		recContent = (EditText) findViewById(R.id.record_content);
		SetSelect(select);
	}

	/**
	 * Each tab layout must have a TextView at child 0 and an indicator ImageView at child 1, or
	 * the casts fail. A value other than the two constants is stored but leaves the views
	 * unchanged.
	 */
	private void SetSelect(int select) {
		this.select = select;
		if (this.select == ADD_CASE) {
			TextView tv = (TextView) addCase.getChildAt(0);
			tv.setSelected(true);
			ImageView iv = (ImageView) addCase.getChildAt(1);
			iv.setVisibility(View.VISIBLE);
			tv = (TextView) addRecord.getChildAt(0);
			tv.setSelected(false);
			iv = (ImageView) addRecord.getChildAt(1);
			iv.setVisibility(View.INVISIBLE);
			addCasecontainer.setVisibility(View.VISIBLE);
			Addrecordcontainer.setVisibility(View.GONE);
		} else if (this.select == ADD_RECORD) {
			TextView tv = (TextView) addCase.getChildAt(0);
			tv.setSelected(false);
			ImageView iv = (ImageView) addCase.getChildAt(1);
			iv.setVisibility(View.INVISIBLE);
			tv = (TextView) addRecord.getChildAt(0);
			tv.setSelected(true);
			iv = (ImageView) addRecord.getChildAt(1);
			iv.setVisibility(View.VISIBLE);
			addCasecontainer.setVisibility(View.GONE);
			Addrecordcontainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Switching tabs only changes visibility, so text typed in the hidden form is kept, but
		// only the visible form is submitted.
		switch (v.getId()) {
		case R.id.add_case:
			SetSelect(ADD_CASE);
			break;
		case R.id.add_record:
			SetSelect(ADD_RECORD);
			break;
		default:
			break;
		}
	}
	
	/**
	 * AsyncTask instances run once, so a new task is made each time. While a save is RUNNING,
	 * further presses are ignored without any message.
	 */
	private void addCase(){
		if(addCaseTask==null||addCaseTask.getStatus()!=AsyncTask.Status.RUNNING){
			addCaseTask=new AddCaseTask();
			TaskList.add(addCaseTask);
			addCaseTask.execute();
		}
	}
	
	private void addMyAct(){
		if(addMyActTask==null||addMyActTask.getStatus()!=AsyncTask.Status.RUNNING){
			addMyActTask=new AddMyActTask();
			TaskList.add(addMyActTask);
			addMyActTask.execute();
		}
	}

	public void showPopWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when a view in the window holds focus.
		View focus = this.getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Dims the activity window behind the popup; the dismiss listener sets alpha back to 1.
		lp.alpha = 0.7f;
		this.getWindow().setAttributes(lp);
		popWindow.showAtLocation(this.getMyContentView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismissPopWindow() {
		popWindow.dismiss();
	}

	/**
	 * Requests a square crop scaled to 512 by 512 pixels. With return-data false, the cropped
	 * image is written to the new cropTemp file instead of being returned as a bitmap, and the
	 * result arrives under reqCode.
	 */
	public void cropPhotoActivity(Uri uri, int reqCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		intent.putExtra("return-data", false);
		intent.putExtra("scale", true);
		cropTemp = new File(JKSHApplication.imageCacheFolder, "crop_photo_temp_" + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropTemp));// 指定图片的存储路径
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only RESULT_OK results are handled; a cancelled camera or album pick goes straight to
		// super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case reqTakePhoto:
				// The captured file is compressed into a copy, on the UI thread, and the copy is uploaded.
				upLoadPic(BitmapUntil.compessImage(this, imageTemp.getAbsolutePath()));
				break;
			case reqAlbum:
				// The album returns a content URI; its DATA column is read to get a file path. If
				// the cursor is null, the method returns without calling super.
				if (data.getData() != null) {
					Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
					if (cursor != null) {
						String picturePath = null;
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						if (cursor.moveToFirst() && columnIndex >= 0) {
							picturePath = cursor.getString(columnIndex);// 获取图片的本地路径
						}
						cursor.close();
						// A path stored as the literal text "null" is treated like a missing path:
						// a centred toast is shown and the method returns.
						if (picturePath == null || picturePath.equals("null")) {
							Toast toast = Toast.makeText(this, "找不到图片！", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}
						upLoadPic(picturePath);
						break;
					}
					return;
				}
				break;
			case reqCropPhoto:
				if (cropTemp.exists()) {
					upLoadPic(cropTemp.getAbsolutePath());
				} else if (data.getData() != null) {
					upLoadPic(cropTemp.getAbsolutePath());
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Only one upload runs at a time. A picture chosen while another upload is RUNNING is dropped
	 * after a toast, not queued.
	 */
	private void upLoadPic(String PicPath){
		if(uploadPhotoTask!=null&&uploadPhotoTask.getStatus()==AsyncTask.Status.RUNNING){
			Toast.makeText(getApplicationContext(), "本次上传无效，前一张图片正在上传，请稍后...", Toast.LENGTH_SHORT).show();
		}else{
			uploadPhotoTask=new UploadPhotoTask();
			TaskList.add(uploadPhotoTask);
			uploadPhotoTask.execute(PicPath);
		}
	}

	/**
	 * Takes a local file path and returns the string from NetInterface.upLoadPic; a null result is
	 * reported as a failure and adds nothing.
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
			return NetInterface.upLoadPic(AddCaseRecordActivity.this, params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A cancelled task leaves the UI, its progress dialog included, as it is.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					images.add(result);
					// Rebuilding from images means that once the ninth picture arrives, the add
					// tile drops out of the grid.
					adapter.AddPic(images);
					Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}

	}
	
	/**
	 * Sends myCase with the current user's id and session id. On true, it returns resCase to the
	 * caller and finishes; on false, the form stays open for another try.
	 */
	class AddCaseTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.addMyCase(AddCaseRecordActivity.this, app.user.getId(), myCase,app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result) {
					setResult(resCase);
					finish();
					Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}

		}
	}

	/**
	 * Same flow as AddCaseTask, but for myAct, and it returns resAct on success.
	 */
	class AddMyActTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.addMyAct(AddCaseRecordActivity.this, app.user.getId(), myAct,app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result) {
					setResult(resAct);
					finish();
					Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}

		}
	}

	/**
	 * datas mirrors images, plus a trailing addImagTip entry while there are fewer than nine
	 * pictures.
	 */
	class AddPicAdaptrt extends BaseAdapter {
		ArrayList<String> datas = new ArrayList<String>();

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String item = datas.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.add_pic_gv_item, null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.image);
			ImageView cancel = (ImageView) convertView.findViewById(R.id.cancel);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "添加图片", Toast.LENGTH_SHORT).show();
					View popSelectImg = LayoutInflater.from(AddCaseRecordActivity.this).inflate(R.layout.pop_photo_view, null);
					Button takePhoto = (Button) popSelectImg.findViewById(R.id.photo_pop_take_photo);
					Button album = (Button) popSelectImg.findViewById(R.id.photo_pop_album);
					Button cancle = (Button) popSelectImg.findViewById(R.id.photo_pop_cancle);
					takePhoto.setOnClickListener(clickListener);
					album.setOnClickListener(clickListener);
					cancle.setOnClickListener(clickListener);
					popWindow.setContentView(popSelectImg);
					showPopWindow();
				}
			});
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "删除图片", Toast.LENGTH_SHORT).show();
					deletePic(position);
				}
			});
			// Only the add tile enables the click that opens the photo popup; picture tiles
			// disable it and show the delete button instead.
			if (item.equals(addImagTip)) {
				iv.setEnabled(true);
				app.IMAGE_LOADER.displayImage("drawable://2130837580", iv, app.displayImageOptions);
				cancel.setVisibility(View.GONE);
			} else {
				iv.setEnabled(false);
				// The item string is rewritten with replace before it is handed to the image
				// loader.
				app.IMAGE_LOADER.displayImage(item.replace("$xxx$", "$xxx$05_05"), iv, app.displayImageOptions);
				cancel.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * For example, three images give four tiles (three pictures plus the add tile), while nine
		 * images give nine tiles and no add tile.
		 */
		public void AddPic(ArrayList<String> ds) {
			datas.clear();
			datas.addAll(ds);
			if (datas.size() < 9) {
				datas.add(addImagTip);
			}
			notifyDataSetChanged();
		}

		/**
		 * Positions come from picture tiles only, since the add tile is last and its delete button
		 * is hidden, so position always indexes images. For example, deleting position 1 from [a,
		 * b, c] leaves [a, c] plus the add tile.
		 */
		public void deletePic(int position) {
			images.remove(position);
			datas.clear();
			datas.addAll(images);
			if (datas.size() < 9) {
				datas.add(addImagTip);
			}
			notifyDataSetChanged();
		}

	}

}
