package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.DoctorStatus;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.Sections;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {

	public static  MsgEntity getMsg(final Context context,String msgId) {
		MsgEntity m = null;
		int s;
		String  result;
		String url = "http://www.server.example:8080/doctor/readMessageItem.action";

		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("msg_id", msgId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					JSONObject jsonObject1 = array.getJSONObject(0);
					m   = new MsgEntity();
					m.setTime(jsonObject1.getString("send_time"));
					m.setMsg(jsonObject1.getString("msg_content"));		
				} else {
					if(context!=null){
						LLog.e("NetInterface", "error code:" + s+"--"+jsonObject.getString("desc"));
					}
				}				
			} 

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return m;
	}
	public static  String upLoadPic(final Context context,String PicPath) {
		String url = "http://www.server.example:8080/doctor/fileuplaod.up";
		LLog.e("NetInterface", "开始上传图片...");  
        String result = null;  
        String name = null ;
        HttpPost httppost = new HttpPost(url);
		 MultipartEntity mpEntity = new MultipartEntity(); 
	        ContentBody cbFile = new FileBody(new File(PicPath));  
	        mpEntity.addPart("file1", cbFile);        
	        httppost.setEntity(mpEntity);  
	        int s; 
	        try {
				HttpResponse httpResponse =CustomerHttpClient.getHttpClient().execute(httppost);
				if(httpResponse.getStatusLine().getStatusCode() == 200){
					byte[] data = StreamTool.read(httpResponse.getEntity().getContent());  
	                result =  new String(data, Charset.forName("UTF-8"));  
	                LLog.e("NetInterface",result);  
	                JSONObject jsonObject = new JSONObject(result);
	                s = jsonObject.getInt("status");
	                if(s == 1){
	                	JSONObject jsonObject1 = jsonObject.getJSONObject("resultMap");
	                	name = jsonObject1.getString("message");
	                	LLog.i("NetInterface",jsonObject.getString("desc"));
	                }else{
	                	LLog.e("NetInterface","error code:" + s);
	                	showTipDialog(context, jsonObject.getString("desc"),-1);
	                }
	                
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				LLog.e("NetInterface","网络超时"); 
			} 
	        catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        return name;
	}
	public static  String upLoadPic(final Context context,Uri PicUri) {
		String PicPath = uri2Path(context, PicUri);
		if(PicPath!=null){
			return upLoadPic(context, PicPath);
		}
		return null;
	}
	
	public static String uri2Path(Context context,Uri uri) {
		String result = null;
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null && cursor.moveToFirst()) 
		{
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            result = cursor.getString(column_index);
	            cursor.close();  
		}
		return result;
		
	}
	
	public static ArrayList<Sections> getSectionsList(final Context context,String cur_userId) {
		ArrayList<Sections> mDatas = null;		
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getHospitalDepartList.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("sessionid", cur_userId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					mDatas = new ArrayList<Sections>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject1 = array.getJSONObject(i);
						Sections s1 = new Sections();
						s1.setId(jsonObject1.getString("hospital_depart_id"));
						s1.setName(jsonObject1.getString("depart_name"));
						s1.setIcon(jsonObject1.getString("depart_icon"));
						s1.setDesc(jsonObject1.getString("depart_desc"));
						mDatas.add(s1);
					}
				} else {
					if(context!=null){
						LLog.e("NetInterface", "error code:" + s);
						showTipDialog(context, jsonObject.getString("desc"),-1);
					}
				}				
			} 

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mDatas;
	}
	
	public static ArrayList<Doctor> getDoctorList(final Context context, 
			String searchText ,final Sections section,final DoctorStatus dstatus,
			final User u,int page) {
		ArrayList<Doctor> mDatas = null;
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getDUserListByApp.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(section!=null){
			params.add(new BasicNameValuePair("hospital_depart_id",section.getId()));
		}
		if(dstatus!=null&&dstatus.getId()>=0){
			if(dstatus.getId()==0){
				params.add(new BasicNameValuePair("work_status","0"));
				params.add(new BasicNameValuePair("phone_line","0"));
			}else if(dstatus.getId()==1){
				params.add(new BasicNameValuePair("work_status","1"));
			}else if(dstatus.getId()==2){
				params.add(new BasicNameValuePair("phone_line","1"));
			}
		}
		if(u.getId()!=null){
			params.add(new BasicNameValuePair("cur_user_id",u.getId()));
			params.add(new BasicNameValuePair("sessionid",u.getSessionId()));
		}
		if(searchText!=null){
			params.add(new BasicNameValuePair("target_id",searchText));
		}
		params.add(new BasicNameValuePair("page", page+""));
		params.add(new BasicNameValuePair("rows", "10"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient().execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] data = StreamTool.read(httpResponse.getEntity().getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					mDatas = new ArrayList<Doctor>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject1 = array.getJSONObject(i);
						Doctor s1 = new Doctor();
						s1.setId(jsonObject1.getString("user_id"));
						s1.setName(jsonObject1.getString("user_name"));
						s1.setPhone(jsonObject1.getString("user_phone"));
						s1.setHeadShow(jsonObject1.getString("photo"));
						s1.setSpecialty(jsonObject1.getString("doctor_subject"));
						s1.setDesc(jsonObject1.getString("doctor_desc"));
						s1.setStatus(jsonObject1.getInt("work_status"));
						s1.setPhone_staus(jsonObject1.getInt("phone_line"));
						s1.setMsgCost(jsonObject1.getString("comment_fee"));
						s1.setPhoneCost(jsonObject1.getString("phone_comment_fee"));
						Sections s2 = new Sections();
						s2.setId(jsonObject1.getString("hospital_depart_id"));
						s2.setName(jsonObject1.getString("depart_name"));
						s2.setIcon(jsonObject1.getString("depart_icon"));
						s1.setSection(s2);
						if(u.getId()!=null){
							s1.setCollect((jsonObject1.getInt("collect_doctor_id"))>0);
						}
						mDatas.add(s1);
					}
				} else {
					if(context!=null){
						LLog.e("NetInterface", "error code:" + s);
						showTipDialog(context, jsonObject.getString("desc"),-1);
					}
				}				
			} 

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mDatas;
	}
	
	public static String getMianPhone(final Context context) {
		int s;
		String phone = null;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getHomePagePhoneList.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("state", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					JSONObject jsonObject1 = array.getJSONObject(0);
					phone = jsonObject1.getString("phone");
				} else {
					if(context!=null){
						LLog.e("NetInterface", "error code:" + s);
						showTipDialog(context, jsonObject.getString("desc"),-1);
					}
				}				
			} 

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return phone;
	}
	
	public static ArrayList<DoctorComment> getDoctorCommentList(final Context context,Doctor d,String cur_userId) {
		ArrayList<DoctorComment> mDatas = null;
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getDoctorCommentListByUser.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("doctor_user_id", d.getId()));
		params.add(new BasicNameValuePair("sessionid", cur_userId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					mDatas = new ArrayList<DoctorComment>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject1 = array.getJSONObject(i);
						DoctorComment s1 = new DoctorComment();
						s1.setContent(jsonObject1.getString("comment_msg"));
						s1.setTime(jsonObject1.getString("comment_date"));
						s1.setName(jsonObject1.getString("user_nick"));
						s1.setConversationId(jsonObject1.getString("conversation_id"));
						mDatas.add(s1);
					}
				} else {
					if(context!=null){
						LLog.e("NetInterface", "error code:" + s);
						showTipDialog(context, jsonObject.getString("desc"),-1);
					}
				}				
			} else {
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mDatas;
	}
	
}
