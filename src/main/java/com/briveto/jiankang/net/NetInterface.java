package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.briveto.jiankang.entity.News;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.InputStream;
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {
	public static final String tag = "NetInterface";
	public static final String host = "http://api.clinic-service.example:8080/doctor/";
	public NetInterface(){
		init$0();
	}
	
	
	
	private static void showTipDialog(Context context,String msg,int msg_status){
		Intent i=new Intent("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG");
		i.putExtra("msg", msg);
		i.putExtra("msg_status", msg_status);
		context.sendBroadcast(i);
	}
	
	/**
	 *  获取验证码
	 * @param context
	 */
	public static String getSMSCode(Context context,String phoneNum,int codeType){
		String code = null;
		String url = host + "getPhoneCheckCode.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_phone", phoneNum));
		params.add(new BasicNameValuePair("user_type","1"));
		params.add(new BasicNameValuePair("type", ""+codeType));
		params.add(new BasicNameValuePair("user_type", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					code = jo.getString("code");
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 *  获取注册协议
	 * @param context
	 */
	public static String getProtocol(Context context){
		String content = null;
		String url = host + "getRegisterAgreeList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type","2"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					content = jo.getJSONArray("rows").getJSONObject(0).getString("content");
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 注册
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @return
	 */
	public static String register(Context context,String phoneNum,String pwd,User user){
		String userId = null;
		String url = host + "registerToMemberUser.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name", phoneNum));
		params.add(new BasicNameValuePair("user_login_pwd", pwd));
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("user_nick", user.getNickName()));
		params.add(new BasicNameValuePair("photo", user.getHeadShow()));
		params.add(new BasicNameValuePair("sex", ""+user.getSex()));
		params.add(new BasicNameValuePair("birth_date", user.getBirthDate()));
		params.add(new BasicNameValuePair("distincts", user.getAddress()));
		params.add(new BasicNameValuePair("wechat", user.getWechat()));
		if(user.getEmail() != null)
			params.add(new BasicNameValuePair("email", user.getEmail()));
		if(user.getConnectName() != null)
			params.add(new BasicNameValuePair("contact_person", user.getConnectName()));
		if(user.getConnectPhone() != null)
			params.add(new BasicNameValuePair("contact_person_phone", user.getConnectPhone()));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag,url+":\n"+json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					userId = jo.getString("user_id");
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userId;
	}
	
	public static Boolean setPersonalInfo(Context context,User user) {
		Boolean result = false;
		String url = host + "improveUserInfos.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("user_nick", user.getNickName()));
		params.add(new BasicNameValuePair("photo", user.getHeadShow()));
		params.add(new BasicNameValuePair("sex", ""+user.getSex()));
		params.add(new BasicNameValuePair("birth_date", user.getBirthDate()));
		params.add(new BasicNameValuePair("distincts", user.getAddress()));
		params.add(new BasicNameValuePair("wechat", user.getWechat()));
		if(user.getEmail() != null)
			params.add(new BasicNameValuePair("email", user.getEmail()));
		if(user.getConnectName() != null)
			params.add(new BasicNameValuePair("contact_person", user.getConnectName()));
		if(user.getConnectPhone() != null)
			params.add(new BasicNameValuePair("contact_person_phone", user.getConnectPhone()));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, url+":"+json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					result = true;
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static Boolean resetUserPwd(Context context,String phoneNum,String pwd){
		Boolean resetSuccess = false;
		String url = host + "resetLoginPwd.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name", phoneNum));
		params.add(new BasicNameValuePair("new_login_pwd", pwd));
		params.add(new BasicNameValuePair("user_type", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, url+":"+json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					resetSuccess = true;
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resetSuccess;
	}
	
	public static JSONObject login(Context context,String loginName,String loginPwd) {
		JSONObject user = null;
		String url = host +"appCLoginToSystem.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name",loginName));
		params.add(new BasicNameValuePair("user_login_pwd",loginPwd));
		params.add(new BasicNameValuePair("plat_type", "android"));
		params.add(new BasicNameValuePair("point_type", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					user = jo.getJSONObject("resultInfos");
					L.e(user.toString());
					LLog.e(tag, user.toString());
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	
	/**
	 * 首页图片
	 * @param context
	 * @param sessionId
	 * @return
	 */
	public static ArrayList<News> getHomePicList(Context context,String sessionId){
		ArrayList<News> result = null;
		String url = host + "getHomePagePhotoList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status","1"));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, url + ":" + json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					JSONArray rows = jo.getJSONArray("rows");
					result = new ArrayList<News>();
					for (int i = 0;i < rows.length(); i++) {
						JSONObject no = rows.getJSONObject(i);
						News n = new News();
						n.setId(no.getString("id"));
						n.setImage(no.getString("top_pic"));
						n.setTitle(no.getString("title"));
						n.setDesc(no.getString("item_desc"));
						n.setTime(no.getString("last_update_date"));
						n.setType(no.getInt("is_clinic") == 1 ? 1 : 0);
						result.add(n);
					}
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 *  	检查软件更新
	 * @param context
	 */
	public static JSONObject checkUpdate(Context context){
		JSONObject result = null;
		String url = host + "getBestNewVersionList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "android"));
		params.add(new BasicNameValuePair("type","1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					result = jo.getJSONArray("rows").getJSONObject(0);
				}else if(context != null){
					LLog.e(tag,"error code:"+status);
					showTipDialog(context, jo.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException te) {
			te.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
