/*
 * Wraps the app's server calls as static methods that block until the server answers. Each method
 * builds a list of form fields, encodes it as a UTF-8 form body and POSTs it through the shared
 * client from CustomerHttpClient. It then reads the reply with StreamTool and maps the JSON into
 * entities, maps, strings or booleans. A reply counts only when the HTTP code is 200 and the JSON
 * field status equals 1; otherwise the method returns its starting null or false, usually after
 * passing the server's desc text to showTipDialog. Every checked failure is caught inside the
 * method, and a socket timeout also sends the network-timeout broadcast, so callers only ever see
 * the return value. Some URLs are built from host and the rest are absolute strings, and methods
 * that test the static $change hook forward the call to it before doing any work.
 */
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
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.DoctorStatus;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.Sections;
import java.io.File;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import com.briveto.jiankang.entity.Conversation;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.protocol.HTTP;
import com.android.tools.fd.runtime.IncrementalChange;
import com.briveto.jiankang.entity.CaseHistory;
import java.util.HashMap;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.entity.Order;
import com.briveto.jiankang.entity.VipType;
import com.briveto.jiankang.entity.BodyReport;
import com.briveto.jiankang.entity.HealthProfile;
import com.briveto.jiankang.entity.VisitRecord;
import com.briveto.jiankang.entity.BasePerson;
import com.alibaba.fastjson.JSON;
import com.briveto.jiankang.entity.ChatMsgEntity;

public class NetInterface {
	/**
	 * Log tag passed to LLog by the early methods. Many later methods pass the same text as a
	 * literal or use NetInterface.class.getSimpleName(), so renaming this constant changes only
	 * part of the log output.
	 */
	public static final String tag = "NetInterface";
	/**
	 * Prefix joined to an action name, e.g. host + "getPhoneCheckCode.action". Only the first
	 * group of methods builds URLs this way; the methods further down carry their own absolute
	 * URLs on other hosts, so changing this value moves only the calls that concatenate it.
	 */
	public static final String host = "http://api.clinic-service.example:8080/doctor/";
	/**
	 * Instances hold no state of their own, since every request method is static. Construction
	 * only runs init$0, which passes the new object to the $change hook when one is set.
	 */
	public NetInterface(){
		init$0();
	}
	
	
	
	/**
	 * Reports a server-side failure without touching any view: it only sends a broadcast with the
	 * ACTION_SHOW_TIP_DIALOG action and the extras msg and msg_status, so it can be called from
	 * the worker thread that ran the request. Every caller in this class passes the server's desc
	 * text as msg and -1 as msg_status, and it needs a non-null context because sendBroadcast is
	 * called on it directly.
	 */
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
		// Asks the server to send a check code to phoneNum and returns the code field of the
		// reply. It returns null when encoding, the transport, the HTTP status, the JSON or the
		// server status fails, so null is the only failure signal the caller gets.
		String code = null;
		String url = host + "getPhoneCheckCode.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_phone", phoneNum));
		params.add(new BasicNameValuePair("user_type","1"));
		// codeType goes out as text through string concatenation, e.g. 2 is sent as "2"; user_type
		// is a fixed value rather than an argument.
		params.add(new BasicNameValuePair("type", ""+codeType));
		params.add(new BasicNameValuePair("user_type", "1"));
		try {
			// The steps from here are the template most methods in this class copy. The list is
			// encoded as a UTF-8 form body, sent through the shared client, and only an HTTP 200
			// reply is read, to the end of the stream, decoded as UTF-8 and parsed as a
			// JSONObject.
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			// execute blocks the calling thread until the reply arrives or a timeout fires, so
			// this method and every other one here has to run off the Android main thread.
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			// Any HTTP code other than 200 skips every branch below, so the method returns its
			// initial null without logging, without a dialog and without the timeout broadcast.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, json);
				JSONObject jo = new JSONObject(json);
				// getInt throws JSONException when status is missing or not a number; the catch
				// below swallows it and the method returns null, exactly as for a failure status.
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
			// The broadcast is sent on context without a null check, so a caller that expects
			// timeouts has to pass a real context here.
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
		// Fetches the registration agreement text, sending type 2 as the only field, and returns
		// the content of the first row, or null on any failure.
		String content = null;
		String url = host + "getRegisterAgreeList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type","2"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					// Only the first row is read. An empty rows array makes getJSONObject(0) throw
					// JSONException, which is caught and leaves content null, the same as a failed
					// request.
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
		// Creates the account for phoneNum and pwd together with the profile held in user, and
		// returns the user_id the server assigns, or null on failure. user must be non-null
		// because its getters fill the profile fields before any request is made.
		String userId = null;
		String url = host + "registerToMemberUser.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name", phoneNum));
		params.add(new BasicNameValuePair("user_login_pwd", pwd));
		// The id is taken from user.getId() as it stands, so for a fresh account it is whatever
		// the caller put there; the returned user_id is the value to keep.
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("user_nick", user.getNickName()));
		params.add(new BasicNameValuePair("photo", user.getHeadShow()));
		// sex is turned into text by concatenation, e.g. a value of 1 is sent as "1".
		params.add(new BasicNameValuePair("sex", ""+user.getSex()));
		params.add(new BasicNameValuePair("birth_date", user.getBirthDate()));
		params.add(new BasicNameValuePair("distincts", user.getAddress()));
		params.add(new BasicNameValuePair("wechat", user.getWechat()));
		// email and the two contact fields are left out of the body entirely when null, so the
		// request carries no such field at all rather than an empty one.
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
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				// The log line prefixes the body with the URL and a newline, so each reply can be
				// matched to the endpoint that produced it.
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
	
	/**
	 * Sends the same profile fields as register, without login name and password, keyed by
	 * user.getId(), and returns true only when the server answers status 1.
	 */
	public static Boolean setPersonalInfo(Context context,User user) {
		// The result is a boxed Boolean that starts as false and is only ever set to true, so it
		// is never null for the caller to unbox.
		Boolean result = false;
		String url = host + "improveUserInfos.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// user must be non-null; its id decides which account the server updates, and the optional
		// fields are added below under the same null rules as in register.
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
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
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
	
	/**
	 * Replaces the login password for phoneNum with pwd and returns true only on status 1; every
	 * HTTP, JSON or server failure leaves it false.
	 */
	public static Boolean resetUserPwd(Context context,String phoneNum,String pwd){
		Boolean resetSuccess = false;
		String url = host + "resetLoginPwd.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name", phoneNum));
		params.add(new BasicNameValuePair("new_login_pwd", pwd));
		// user_type is fixed at "1" here, matching the value getSMSCode sends, so the reset
		// targets the same kind of account the code was requested for.
		params.add(new BasicNameValuePair("user_type", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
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
	
	/**
	 * Signs in with the given credentials and returns the resultInfos object of the reply as it
	 * stands, leaving field extraction to the caller; null means any failure.
	 */
	public static JSONObject login(Context context,String loginName,String loginPwd) {
		JSONObject user = null;
		String url = host +"appCLoginToSystem.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_login_name",loginName));
		params.add(new BasicNameValuePair("user_login_pwd",loginPwd));
		// plat_type and point_type are fixed values sent on every login, so this method always
		// identifies itself as the Android client.
		params.add(new BasicNameValuePair("plat_type", "android"));
		params.add(new BasicNameValuePair("point_type", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				// Unlike most methods, the raw body is not logged here; only the resultInfos
				// object is logged, and only after a successful login.
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					// getJSONObject throws when resultInfos is missing or is not an object, and
					// the catch then leaves user null even though status was 1.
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
		// Loads the home-page pictures as News items, one per row in the order the server sends
		// them. An empty rows array gives an empty list while any failure gives null, so callers
		// can tell no pictures from an error.
		ArrayList<News> result = null;
		String url = host + "getHomePagePhotoList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// status "1" is a filter sent to the server; sessionId goes as the sessionid field.
		params.add(new BasicNameValuePair("status","1"));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				LLog.e(tag, url + ":" + json);
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					JSONArray rows = jo.getJSONArray("rows");
					// result is assigned before the loop, so a row with a missing field stops
					// parsing there and the items already added are returned instead of null.
					result = new ArrayList<News>();
					for (int i = 0;i < rows.length(); i++) {
						JSONObject no = rows.getJSONObject(i);
						News n = new News();
						n.setId(no.getString("id"));
						n.setImage(no.getString("top_pic"));
						n.setTitle(no.getString("title"));
						n.setDesc(no.getString("item_desc"));
						n.setTime(no.getString("last_update_date"));
						// is_clinic is collapsed into two types: 1 maps to 1, and any other
						// number, e.g. 0 or 2, maps to 0.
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
		// Returns the first row of the Android version list as a raw JSONObject, or null. Which
		// keys it holds is left to the caller, and the reply body is not logged here.
		JSONObject result = null;
		String url = host + "getBestNewVersionList.action";
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "android"));
		// platform "android" and type "1" are fixed, so this method always asks for the same list.
		params.add(new BasicNameValuePair("type","1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream in = response.getEntity().getContent();
				byte[] buff = StreamTool.read(in);
				String json = new String(buff,Charset.forName("UTF-8"));
				JSONObject jo = new JSONObject(json);
				int status = jo.getInt("status");
				if(status == 1){
					// An empty rows array throws JSONException at getJSONObject(0), which is
					// caught and leaves result null, the same value as a failed request.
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

	/**
	 * Runs from the constructor. With no hook set it does nothing; otherwise it asks $change for
	 * init$args and uses element 0 of the returned array as an argument array.
	 */
	private void init$0() {
		IncrementalChange change = $change;
		if (change != null) {
			// The first dispatch is given an empty argument array and returns an Object[] whose
			// first element is the array passed on to init$body.
			Object[] args = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/net/NetInterface;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
			// Slot 0 of that array receives this, so the hook's init$body call receives the
			// instance being built.
			Object[] body = (Object[]) args[0];
			body[0] = this;
			change.access$dispatch("init$body.(Lcom/briveto/jiankang/net/NetInterface;[Ljava/lang/Object;)V", body);
		}
	}



	/**
	 * Reads one message by msg_id and returns a MsgEntity holding only send_time and msg_content
	 * from rows[0]; every other MsgEntity field stays unset. A failure status is only logged
	 * together with its desc and never raises the tip dialog.
	 */
	public static  MsgEntity getMsg(final Context context,String msgId) {
		MsgEntity m = null;
		int s;
		String  result;
		// This URL is absolute and does not use host, like every literal URL below, so each one
		// has to be changed on its own.
		String url = "http://www.server.example:8080/doctor/readMessageItem.action";

		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// msgId is sent as given; a null id is not checked here, and the reply decides the
		// outcome.
		params.add(new BasicNameValuePair("msg_id", msgId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					// Only the first row is read; an empty rows array throws JSONException and the
					// method returns null.
					JSONObject jsonObject1 = array.getJSONObject(0);
					m   = new MsgEntity();
					m.setTime(jsonObject1.getString("send_time"));
					m.setMsg(jsonObject1.getString("msg_content"));		
				} else {
					// The error log is written only when context is non-null, even though the
					// context is not otherwise used in this branch.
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
	/**
	 * Uploads the file at PicPath and returns the message field inside resultMap of the reply, or
	 * null on failure. The reply's desc is logged on success as well.
	 */
	public static  String upLoadPic(final Context context,String PicPath) {
		String url = "http://www.server.example:8080/doctor/fileuplaod.up";
		LLog.e("NetInterface", "开始上传图片...");  
        String result = null;  
        String name = null ;
        HttpPost httppost = new HttpPost(url);
		 // The body is multipart instead of a URL-encoded form, with a single part named file1
		 // holding the file.
		 MultipartEntity mpEntity = new MultipartEntity(); 
	        // FileBody does not open the file here; it reads it when execute writes the request,
	        // so a missing file surfaces there as an IOException and the method returns null. A
	        // null path throws NullPointerException, which none of the catches below handle; the
	        // Uri overload checks for null before calling.
	        ContentBody cbFile = new FileBody(new File(PicPath));  
	        // The part name file1 is the only field in the request; no session id or user id is
	        // sent with the upload.
	        mpEntity.addPart("file1", cbFile);        
	        httppost.setEntity(mpEntity);  
	        int s; 
	        try {
				HttpResponse httpResponse =CustomerHttpClient.getHttpClient().execute(httppost);
				if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					byte[] data = StreamTool.read(httpResponse.getEntity().getContent());  
	                result =  new String(data, Charset.forName("UTF-8"));  
	                LLog.e("NetInterface",result);  
	                JSONObject jsonObject = new JSONObject(result);
	                s = jsonObject.getInt("status");
	                // On status 1 the file name comes from resultMap.message; a reply without
	                // resultMap throws JSONException and leaves name null.
	                if(s == 1){
	                	JSONObject jsonObject1 = jsonObject.getJSONObject("resultMap");
	                	name = jsonObject1.getString("message");
	                	LLog.i("NetInterface",jsonObject.getString("desc"));
	                }else{
	                	// context must be non-null here, because a failure status passes it
	                	// straight to showTipDialog without the usual check.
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
				// The log text is a fixed message that replaces the broadcast the other methods
				// send.
				LLog.e("NetInterface","网络超时"); 
			} 
	        catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        return name;
	}
	/**
	 * Resolves a content Uri to a file path with uri2Path and uploads that file. It returns null
	 * without sending any request when the path cannot be resolved.
	 */
	public static  String upLoadPic(final Context context,Uri PicUri) {
		String PicPath = uri2Path(context, PicUri);
		if(PicPath!=null){
			// Only a non-null path is passed on, so the String overload never receives null from
			// this route.
			return upLoadPic(context, PicPath);
		}
		return null;
	}
	
	/**
	 * Looks up the MediaStore DATA column for uri and returns the path in the first row, or null
	 * when the query gives no cursor or no rows. It works only for Uris whose provider exposes
	 * that column.
	 */
	public static String uri2Path(Context context,Uri uri) {
		String result = null;
		String[] projection = {MediaStore.Images.Media.DATA};
		// The query runs on the calling thread through the context's ContentResolver, so context
		// must be non-null.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null && cursor.moveToFirst()) 
		{
	            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent;
	            // that exception is not caught here and reaches the caller.
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            result = cursor.getString(column_index);
	            // The cursor is closed only inside this branch, after the path has been read.
	            cursor.close();  
		}
		return result;
		
	}
	
	/**
	 * Lists hospital departments as Sections, each with id, name, icon and description, in the
	 * order the server sends them.
	 */
	public static ArrayList<Sections> getSectionsList(final Context context,String cur_userId) {
		ArrayList<Sections> mDatas = null;		
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getHospitalDepartList.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", "1"));
		// cur_userId is sent unchanged as the sessionid field; status "1" is a fixed filter.
		params.add(new BasicNameValuePair("sessionid", cur_userId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					// The list exists before any row is parsed, so a row missing one of the four
					// fields stops the loop and the departments read so far are returned.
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
	
	/**
	 * Fetches one page of the doctor list, adding a filter field only for each argument that is
	 * set, and returns the doctors as Doctor objects. u must be non-null even for a guest, because
	 * u.getId() decides whether login fields are sent and whether the collect flag is read.
	 */
	public static ArrayList<Doctor> getDoctorList(final Context context, 
			String searchText ,final Sections section,final DoctorStatus dstatus,
			final User u,int page) {
		ArrayList<Doctor> mDatas = null;
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getDUserListByApp.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// section is optional; when null, no department filter is sent and doctors of all
		// departments come back.
		if(section!=null){
			params.add(new BasicNameValuePair("hospital_depart_id",section.getId()));
		}
		// dstatus chooses the filter: id 0 sends work_status=0 and phone_line=0, id 1 sends
		// work_status=1, and id 2 sends phone_line=1. A null dstatus, a negative id or any id
		// above 2 sends no status filter.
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
		// A non-null id marks a signed-in user, so both the id and the session id are sent; a
		// guest's request carries neither.
		if(u.getId()!=null){
			params.add(new BasicNameValuePair("cur_user_id",u.getId()));
			params.add(new BasicNameValuePair("sessionid",u.getSessionId()));
		}
		// searchText is sent as target_id, not as free text; a null searchText simply leaves the
		// field out.
		if(searchText!=null){
			params.add(new BasicNameValuePair("target_id",searchText));
		}
		// page is sent as its decimal text, e.g. 3 becomes "3", and the page size is always "10".
		params.add(new BasicNameValuePair("page", page+""));
		params.add(new BasicNameValuePair("rows", "10"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient().execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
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
						// Each doctor gets its own new Sections built from the department fields
						// of the same row, so two doctors in one department hold separate Sections
						// objects.
						Sections s2 = new Sections();
						s2.setId(jsonObject1.getString("hospital_depart_id"));
						s2.setName(jsonObject1.getString("depart_name"));
						s2.setIcon(jsonObject1.getString("depart_icon"));
						s1.setSection(s2);
						// collect_doctor_id is read only for a signed-in user; for a guest the
						// collect flag is left unset. A value above 0 counts as collected, e.g. 0
						// gives false and 15 gives true.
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
	
	/**
	 * Returns the phone of the first row of the home-page phone list, or null on failure or when
	 * rows is empty.
	 */
	public static String getMianPhone(final Context context) {
		int s;
		String phone = null;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getHomePagePhoneList.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The filter field is named state here rather than status as in the other list calls.
		params.add(new BasicNameValuePair("state", "1"));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				if (s == 1) {
					JSONArray array = jsonObject.getJSONArray("rows");
					JSONObject jsonObject1 = array.getJSONObject(0);
					// Only rows[0] is read, so when several phones are listed the server's order
					// decides which one is returned.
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
	
	/**
	 * Lists the comments on doctor d, each with content, date, commenter nickname and conversation
	 * id; d must be non-null because its id is read before the request.
	 */
	public static ArrayList<DoctorComment> getDoctorCommentList(final Context context,Doctor d,String cur_userId) {
		ArrayList<DoctorComment> mDatas = null;
		int s;
		String wholeUrl;
		wholeUrl = "http://www.server.example:8080/doctor/getDoctorCommentListByUser.action";

		HttpPost request = new HttpPost(wholeUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// cur_userId is sent as the sessionid field, as in getSectionsList.
		params.add(new BasicNameValuePair("doctor_user_id", d.getId()));
		params.add(new BasicNameValuePair("sessionid", cur_userId));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(httpResponse.getEntity()
						.getContent());
				String result = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", wholeUrl+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				 s = jsonObject.getInt("status");
				// A status-1 reply with an empty rows array gives an empty list, while any failure
				// gives null.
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
				// Unlike the other methods, a non-200 reply also sends the network-timeout
				// broadcast here, so an HTTP error produces the same signal as a timeout. context
				// must be non-null on that path.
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



	/***
	 * 查询医生的聊天状态
	 */
	public static Conversation checkConversationStatus(Context context,User user,Doctor doctor,String sessionid){
		// Asks for the chat state between user and doctor and returns a Conversation of type 0, or
		// null on any outcome other than server status 1 or 0.
		String url = "http://www.health-service.example:8080/doctor/checkUserDoctorCommentStatus.action";
		
		HttpPost request = new HttpPost(url); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();  
	        
	    // user and doctor must be non-null; only their ids are sent, together with the given
	    // session id.
	    params.add(new BasicNameValuePair("cs_user_id", user.getId()));  
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));  
	    params.add(new BasicNameValuePair("sessionid", sessionid));  
	    Conversation conversation = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				  
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				// Server status 1 gives Conversation status 0 with just the conversation id.
				// Server status 0 gives Conversation status 1 plus consume_fee as cost and
				// consume_no as order number, so the two numbers are swapped: server 0 becomes
				// status 1 and server 1 becomes status 0.
				if(status  == 1 ){
					conversation = new Conversation();
					conversation.setType(0);
					conversation.setId(json.getString("conversation_id"));
					conversation.setStatus(0);
				}
				else if(status == 0 ){
					conversation = new Conversation();
					conversation.setType(0);
					conversation.setStatus(1);
					conversation.setId(json.getString("conversation_id"));
					conversation.setCost(json.getString("consume_fee"));
					conversation.setOrderNo(json.getString("consume_no"));
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			// The timeout broadcast is guarded by a null check, so this method accepts a null
			// context on every path.
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return conversation;
	}
	
	/***
	 * 查询电话聊天状态
	 */
	public static Conversation checkPhoneConversationStatus(Context context,User user,Doctor doctor,String sessionid){
		// Same decision as checkConversationStatus, but for phone consultations: the Conversation
		// has type 1 and its id comes from phone_conversation_id in both branches.
		String url = "http://www.health-service.example:8080/doctor/checkUserDoctorPhoneCommentStatus.action";
		
		HttpPost request = new HttpPost(url); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();  
	        
	    params.add(new BasicNameValuePair("cs_user_id", user.getId()));  
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));  
	    params.add(new BasicNameValuePair("sessionid", sessionid));  
	    Conversation conversation = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				// Server status 1 gives status 0 with only the id; server status 0 below gives
				// status 1 with cost and order number, the same swap as in the chat version.
				if(status  == 1 ){
					conversation = new Conversation();
					conversation.setType(1);
					conversation.setId(json.getString("phone_conversation_id"));
					conversation.setStatus(0);
				}
				else if(status == 0 ){
					conversation = new Conversation();
					conversation.setType(1);
					conversation.setStatus(1);
					conversation.setId(json.getString("phone_conversation_id"));
					conversation.setCost(json.getString("consume_fee"));
					conversation.setOrderNo(json.getString("consume_no"));
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return conversation;
	}
	
	/***
	 * 获取参加活动的医生列表
	 */
	public static ArrayList<Doctor> getActDoctorList(Context context,String id,String sessionid){
		// Lists the doctors taking part in the activity named by id, as Doctor objects in server
		// order.
		String url = "http://www.health-service.example:8080/doctor/getJoinOneCoinDoctorUserList.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    // id names the activity, not a user; it goes in the form field id.
	    params.add(new BasicNameValuePair("id", id));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    ArrayList<Doctor> items = null;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					JSONArray rows = json.getJSONArray("rows");
					// The list is created before the loop, so a row with a missing field stops
					// parsing there and the doctors already added are returned.
					items = new ArrayList<Doctor>();
					for(int i = 0;i<  rows.length();i++){
						JSONObject map = rows.getJSONObject(i);
						Doctor item = new Doctor();
						item.setId(map.getString("user_id"));
						item.setName(map.getString("user_name"));
						item.setHeadShow(map.getString("photo"));
						item.setSpecialty(map.getString("doctor_subject"));
						item.setStatus(map.getInt("work_status"));
						item.setMsgCost(map.getString("comment_fee"));
						// Each Doctor carries a Sections holding only the department id, with no
						// name or icon, unlike getDoctorList.
						Sections section = new Sections();
						section.setId(map.getString("hospital_depart_id"));
						item.setPhone_staus(map.getInt("phone_line"));
						item.setPhoneCost(map.getString("phone_comment_fee"));
						item.setSection(section);
						items.add(item);
					}
					
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return items;
	}
	
	/***
	 * 收藏医生
	 * @param context 可选，不为空时自动显示错误提示
	 * @param doctor 医生对象
	 * @param user 用户对象
	 * @param sessionid 用户的sessionid
	 */
	public static boolean CollectDoctor(Context context,Doctor doctor,User user,String sessionid){
		// Marks the doctor as collected for the user and returns true only on status 1; all three
		// objects and strings are sent as they are, and doctor and user must be non-null.
		String url = "http://www.health-service.example:8080/doctor/saveOrUpdateCollectDoctorInfos.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("doctor_user_id", doctor.getId()));
	    // The doctor goes under doctor_user_id here; UnCollectDoctor sends the same id under a
	    // different field name.
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/***
	 * 取消收藏医生
	 * @param context 可选，不为空时自动显示错误提示
	 * @param doctor 医生对象
	 * @param user 用户对象
	 * @param sessionid 用户的sessionid
	 */
	public static boolean UnCollectDoctor(Context context,Doctor doctor,User user,String sessionid){
		// Removes the doctor from the user's collection and returns true only on status 1.
		String url = "http://www.health-service.example:8080/doctor/deleteCollectDoctorByDoctorId.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    // Here the doctor is sent under doctor_id, while CollectDoctor uses doctor_user_id, so the
	    // two calls cannot share a parameter list.
	    params.add(new BasicNameValuePair("doctor_id", doctor.getId()));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Submits a rating for a chat conversation, made of the comment text and two star counts from
	 * comment, and returns true only on status 1. user and comment must be non-null.
	 */
	public static boolean evaluateDoctor(Context context,String conversationID,User user,DoctorComment comment,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/commitUserCommentSession.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    params.add(new BasicNameValuePair("conversation_id", conversationID));
	    params.add(new BasicNameValuePair("comment_msg", comment.getContent()));
	    // Star counts are turned into text by concatenation, e.g. a getAttitude() of 4 is sent as
	    // "4"; getQuality() goes as ability_star in the same way.
	    params.add(new BasicNameValuePair("attitude_star", comment.getAttitude() +""));
	    params.add(new BasicNameValuePair("ability_star", comment.getQuality() +""));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			// From here the request, status check and error handling follow the same steps as
			// CollectDoctor.
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * Same as evaluateDoctor but for a phone consultation: the request goes to the phone comment
	 * endpoint.
	 */
	public static boolean evaluatePhoneDoctor(Context context,String conversationID,User user,DoctorComment comment,String sessionid){
		String url = "http://www.health-service.example:8080/doctor/commitUserPhoneCommentSession.action";
		
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    params.add(new BasicNameValuePair("user_id", user.getId()));
	    // The conversation id goes under phone_conversation_id, the only field name that differs
	    // from evaluateDoctor.
	    params.add(new BasicNameValuePair("phone_conversation_id", conversationID));
	    params.add(new BasicNameValuePair("comment_msg", comment.getContent()));
	    params.add(new BasicNameValuePair("attitude_star", comment.getAttitude() +""));
	    params.add(new BasicNameValuePair("ability_star", comment.getQuality() +""));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    params.add(new BasicNameValuePair("sessionid", sessionid));
	    
	    boolean result = false;
		try { 
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			
			request.setEntity(httpentity);
			HttpClient httpclient = CustomerHttpClient.getHttpClient(); 
			HttpResponse response = httpclient.execute(request);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] response_data =  StreamTool.read(response.getEntity().getContent());
				String str_content = new String(response_data,Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":" + str_content);
				JSONObject json = new JSONObject(str_content);
				int status = json.getInt("status");
				if(status  == 1 ){
					
					result = true;
				}
				else{
					if(context != null ){
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context,json.getString("desc"),-1);
					}
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			if(context != null ){
				context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}



    /**
     * Hook that the methods testing it forward to before doing any work; while it is null they run
     * their own request code. Only the methods that test it forward, and the older methods above
     * always run their own body. It is volatile, so a value set on one thread is seen by requests
     * running on others.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Searches targets by title within the range given by type and returns each row as a map with
     * target_id, target_title, target_range, target_desc and status, all stored as strings.
     */
    public static ArrayList<HashMap<String, String>> getSymptomsList(
            Context context, String type, String search, String sessionId) {
        // When the hook is set, the call is forwarded through access$dispatch with a method
        // descriptor and the arguments, and its reply is cast to the return type without any
        // request being made.
        if ($change != null) {
            return (ArrayList) $change
                    .access$dispatch(
                            "getSymptomsList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;",
                            new Object[]{context, type, search, sessionId});
        }
        String url = "http://www.health-api.example:8080/doctor/getSearchTargetList.action";
        ArrayList<HashMap<String, String>> result = null;
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("target_title", search));
        nameValuePairs.add(new BasicNameValuePair("target_range", type));
        // status "1" is a fixed filter; search may be any title text and is URL-encoded with the
        // rest of the form.
        nameValuePairs.add(new BasicNameValuePair("status", "1"));
        nameValuePairs.add(new BasicNameValuePair("sessionid", sessionId));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = null;
                objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                // Only status 1 builds a list; an empty rows array gives an empty list, which the
                // caller can tell apart from the null of a failure.
                if (code == 1) {
                    JSONArray array = objectTran.getJSONArray("rows");
                    // The list exists before the loop, so a row missing a field ends parsing and
                    // the maps built so far are returned.
                    result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        HashMap<String, String> o = new HashMap<>();
                        o.put("target_id", json.getString("target_id"));
                        o.put("target_title", json.getString("target_title"));
                        o.put("target_range", json.getString("target_range"));
                        o.put("target_desc", json.getString("target_desc"));
                        // getString accepts a numeric value in org.json and returns its text, so a
                        // status of 1 is stored as "1".
                        o.put("status", json.getString("status"));
                        result.add(o);
                    }
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists the questions for tag tagId as maps; user must be non-null because its id decides what
     * is sent and read.
     */
    public static ArrayList<HashMap<String, String>> getQASList(
            Context context, User user, String tagId) {
        // With the hook set, the user object itself is forwarded, not just its id.
        if ($change != null) {
            return (ArrayList) $change
                    .access$dispatch(
                            "getQASList.(Landroid/content/Context;Lcom/briveto/jiankang/entity/User;Ljava/lang/String;)Ljava/util/ArrayList;",
                            new Object[]{context, user, tagId});
        }
        String url = "http://www.health-api.example:8080/doctor/getMedicalQuestList.action";
        ArrayList<HashMap<String, String>> result = null;
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("target_id", tagId));
        // A non-null id adds user_id and sessionid to the request and also makes every map carry
        // collect_quest_id; a guest's maps have four keys only.
        if (user.getId() != null) {
            nameValuePairs.add(new BasicNameValuePair("user_id", user.getId()));
            nameValuePairs.add(new BasicNameValuePair("sessionid", user
                    .getSessionId()));
        }
        nameValuePairs.add(new BasicNameValuePair("status", "1"));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = null;
                objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                if (code == 1) {
                    JSONArray array = objectTran.getJSONArray("rows");
                    result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        HashMap<String, String> o = new HashMap<>();
                        o.put("quest_id", json.getString("quest_id"));
                        o.put("target_id", json.getString("target_id"));
                        o.put("quest_title", json.getString("quest_title"));
                        o.put("quest_desc", json.getString("quest_desc"));
                        // For a signed-in user every row must include collect_quest_id, otherwise
                        // JSONException stops the loop and only the maps read so far are returned.
                        if (user.getId() != null) {
                            o.put("collect_quest_id",
                                    json.getString("collect_quest_id"));
                        }
                        result.add(o);
                    }
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds question QAID to the collection of userID and returns true only on status 1; the hook
     * gets the arguments first, as in getSymptomsList.
     */
    public static boolean CollectQA(Context context, String QAID,
                                    String userID, String sessionID) {
        // The hook's reply is cast to boolean, so it must be a non-null Boolean for the unboxing
        // to succeed.
        if ($change != null) {
            return (boolean) $change
                    .access$dispatch(
                            "CollectQA.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z",
                            new Object[]{context, QAID, userID, sessionID});
        }
        boolean result = false;
        String url = "http://www.health-api.example:8080/doctor/saveOrUpdateCollectQuestInfos.action";
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("user_id", userID));
        nameValuePairs.add(new BasicNameValuePair("quest_id", QAID));
        nameValuePairs.add(new BasicNameValuePair("sessionid", sessionID));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                if (code == 1) {
                    result = true;
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Removes question QASID from the collection of userID and returns true only on status 1.
     */
    public static boolean UnCollectQA(Context context, String QASID,
                                      String userID, String sessionID) {
        if ($change != null) {
            return (boolean) $change
                    .access$dispatch(
                            "UnCollectQA.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z",
                            new Object[]{context, QASID, userID, sessionID});
        }
        boolean result = false;
        // The field order differs from CollectQA, but the names are the same three, so only the
        // endpoint tells the two calls apart.
        String url = "http://www.health-api.example:8080/doctor/deleteCollectQuestByQuestId.action";
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("quest_id", QASID));
        nameValuePairs.add(new BasicNameValuePair("user_id", userID));
        nameValuePairs.add(new BasicNameValuePair("sessionid", sessionID));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                if (code == 1) {
                    result = true;
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Saves a medical record with title, content and image names from caseHis and returns true
     * only on status 1; caseHis and its image list must be non-null.
     */
    public static boolean addMyCase(Context context, String userID,
                                    CaseHistory caseHis, String sessionID) {
        if ($change != null) {
            return (boolean) $change
                    .access$dispatch(
                            "addMyCase.(Landroid/content/Context;Ljava/lang/String;Lcom/briveto/jiankang/entity/CaseHistory;Ljava/lang/String;)Z",
                            new Object[]{context, userID, caseHis, sessionID});
        }
        boolean result = false;
        String url = "http://www.health-api.example:8080/doctor/saveOrUpdateMedicalRecordInfos.action";
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("user_id", userID));
        nameValuePairs.add(new BasicNameValuePair("record_title", caseHis
                .getTitle()));
        nameValuePairs.add(new BasicNameValuePair("record_content", caseHis
                .getContent()));
        // Image names are joined with commas and no trailing comma, e.g. [a.jpg, b.jpg] becomes
        // "a.jpg,b.jpg" and a single name stays as it is.
        StringBuffer sb = new StringBuffer();
        ArrayList<String> pics = caseHis.getIamges();
        for (int i = 0; i < pics.size(); i++) {
            sb.append(pics.get(i));
            if (i < pics.size() - 1) {
                sb.append(",");
            }
        }
        // An empty list yields an empty string, so record_images is left out of the request
        // instead of being sent empty.
        if (sb.toString().length() > 0) {
            nameValuePairs.add(new BasicNameValuePair("record_images", sb
                    .toString()));
        }
        // status "1" is fixed on every save; the record's own id and time are not sent.
        nameValuePairs.add(new BasicNameValuePair("status", "1"));
        nameValuePairs.add(new BasicNameValuePair("sessionid", sessionID));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                if (code == 1) {
                    result = true;
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lists the user's medical records as CaseHistory items, each with id, title, content,
     * creation date and image list.
     */
    public static ArrayList<CaseHistory> getMyCaseHisList(Context context,
                                                          String userID, String sessionID) {
        if ($change != null) {
            return (ArrayList) $change
                    .access$dispatch(
                            "getMyCaseHisList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;",
                            new Object[]{context, userID, sessionID});
        }
        String url = "http://www.health-api.example:8080/doctor/getMedicalRecordList.action";
        ArrayList<CaseHistory> result = null;
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("user_id", userID));
        nameValuePairs.add(new BasicNameValuePair("status", "1"));
        nameValuePairs.add(new BasicNameValuePair("sessionid", sessionID));
        try {
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            post.setEntity(urlEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(
                    post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] b = StreamTool.read(response.getEntity().getContent());
                String temp = new String(b, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + temp);
                JSONObject objectTran = null;
                objectTran = new JSONObject(temp);
                int code = objectTran.getInt("status");
                if (code == 1) {
                    JSONArray array = objectTran.getJSONArray("rows");
                    result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        CaseHistory o = new CaseHistory();
                        o.setId(json.getString("medical_record_id"));
                        o.setTitle(json.getString("record_title"));
                        o.setContent(json.getString("record_content"));
                        o.setTime(json.getString("create_date"));
                        // record_images is split back on commas, reversing addMyCase:
                        // "a.jpg,b.jpg" gives two entries and an empty string gives an empty list.
                        String imStr = json.getString("record_images");
                        ArrayList<String> pics = new ArrayList<>();
                        // String.split drops trailing empty parts, so "a.jpg," gives one entry,
                        // while ",a.jpg" keeps an empty string as its first entry.
                        if (imStr.length() > 0) {
                            String[] ims = imStr.split(",");
                            for (int j = 0; j < ims.length; j++) {
                                pics.add(ims[j]);
                            }
                        }
                        // Each record gets a new list even when no images exist, so getIamges() on
                        // a parsed record is never null.
                        o.setIamges(pics);
                        result.add(o);
                    }
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + code);
                        String msg = objectTran.getString("desc");
                        showTipDialog(context, msg, -1);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (context != null) {
                context.sendBroadcast(new Intent(
                        "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


	/**
	 * 添加我的活动历史记录
	 * @param context
	 * @param uid 用戶id
	 * @param mh 我的活动历史记录
	 * @param sid sessionid
	 * @return true：成功；false：失败
	 */
	public static boolean addMyAct(Context context, String uid, MyActHistory mh, String sid){
        // Saves an activity record with theme and description taken from mh; the id and time held
        // in mh are not sent. Returns true only on status 1.
        String url = "http://www.service.example:8080/doctor/saveOrUpdateUserHealthActiveInfos.action";
        boolean result = false;
        HttpPost httpPost = new HttpPost(url);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", uid));
        params.add(new BasicNameValuePair("active_theme", mh.getTitle()));
        params.add(new BasicNameValuePair("active_desc", mh.getContent()));
        params.add(new BasicNameValuePair("sessionid", sid));
        // The request and error handling follow the common template; a null context is accepted on
        // every path, timeout included.
        try{
            HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
            httpPost.setEntity(entity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
            if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                byte[] data = StreamTool.read(response.getEntity().getContent());
                String json = new String(data, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url+":"+json);
                JSONObject  jObject = new JSONObject(json);
                int status = jObject.getInt("status");
                if(status == 1) {
                    result = true;
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
            }
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }catch(ClientProtocolException e){
            e.printStackTrace();
        }catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
            e.printStackTrace();
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return result;
	}
	/**
	 * 获得我的活动历史记录列表
	 * @param context
	 * @param uid 用戶id
	 * @param sid sessionid
	 * @return MyActHistory对象ArrayList
	 */
	public static ArrayList<MyActHistory> getMyActHisList(Context context, String uid, String sid){
		// Lists the user's activity records as MyActHistory items with id, theme, description and
		// creation date.
		String url = "http://www.service.example:8080/doctor/getUserHealthActiveList.action";
		ArrayList<MyActHistory> result = null;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", uid));
		params.add(new BasicNameValuePair("sessionid", sid));
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    JSONArray jArray = jObject.getJSONArray("rows");
                    // The list is created before parsing, so a row with a missing field stops the
                    // loop and the records already read are returned.
                    result = new ArrayList<MyActHistory>();
                    for (int i=0; i<jArray.length(); i++){
                        JSONObject jtem = jArray.getJSONObject(i);
                    	MyActHistory mh = new MyActHistory();
                    	mh.setId(jtem.getString("health_active_id"));
                    	mh.setTitle(jtem.getString("active_theme"));
                    	mh.setContent(jtem.getString("active_desc"));
                    	mh.setTime(jtem.getString("create_date"));
                    	result.add(mh);
                    }
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * VIP说明
	 * @param context
	 * @return
	 */
	public static HashMap<String,String> getVipDesc(Context context, String sid){
		// Returns the VIP description as a map with title and content from the first row, or null.
		String url = "http://www.service.example:8080/doctor/getVIPIntroList.action";
		HashMap<String,String> result = null;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("sessionid", sid));
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    JSONArray rows = jObject.getJSONArray("rows");
                    // An empty rows array returns null straight away, the same value as a failure,
                    // so callers cannot tell a missing description from an error.
                    if(rows.length() == 0) {
                    	return result;
                    }
                    // Only the first row is read even when several exist.
                    JSONObject ja = rows.getJSONObject(0);
                    result = new HashMap<String, String>();
                    result.put("title", ja.getString("title"));
                    result.put("content", ja.getString("content"));
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获得vip类型数据列表
	 * @param context
	 * @return VipType对象ArrayList
	 */
	public static ArrayList<VipType> getVipList(Context context){
		// Lists the VIP types, each with id, name and a list of prices by duration.
		String url = "http://www.service.example:8080/doctor/getVIPBuyCfgList.action";
		ArrayList<VipType> result = null;
		HttpPost httpPost = new HttpPost(url);
		// The form body is empty; no session id or filter is sent with this request.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    JSONArray jArray = jObject.getJSONArray("rows");
                    result = new ArrayList<VipType>();
                    for (int i=0; i<jArray.length(); i++){
                        JSONObject jtem = jArray.getJSONObject(i);
                    	VipType vt = new VipType();
                    	vt.setId(jtem.getString("vip_id"));
                    	vt.setName(jtem.getString("vip_name"));
                    	// The price list has five entries read by index, in this order: six_month,
                    	// one_year, two_year, three_year, then six_month a second time.
                    	ArrayList<String> month = new ArrayList<String>();
                        month.add(jtem.getString("six_month"));
                        month.add(jtem.getString("one_year"));
                        month.add(jtem.getString("two_year"));
                        month.add(jtem.getString("three_year"));
                        month.add(jtem.getString("six_month"));
                        vt.setMonth(month);
                    	result.add(vt);
                    }
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Places a VIP order and returns an Order holding consume_no as its number and consume_fee as
	 * its cost, or null on failure.
	 */
	public static Order purchaseVIP(Context context, String uid, String vid, String vtime, String sid, String vcost){
		String url = "http://www.service.example:8080/doctor/userPreBuyVIP.action";
		Order result = null;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", uid));
		params.add(new BasicNameValuePair("vip_id", vid));
		// vtime and vcost are sent unchanged as timelength and fee; the server's consume_fee is
		// what the returned Order carries.
		params.add(new BasicNameValuePair("timelength", vtime));
		params.add(new BasicNameValuePair("fee", vcost));
		params.add(new BasicNameValuePair("sessionid", sid));
		
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				// The reply body is not logged here, so only a failure status leaves a trace
				// through the error log.
				if(status == 1) {
                    result = new Order();
                	result.setNo(jObject.getString("consume_no"));
                	result.setCost(jObject.getString("consume_fee"));
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Sends a purchase request message for VIP vid with buyer name, contact and free text, and
	 * returns true only on status 1.
	 */
	public static boolean sendPurchaseVIPMsg(Context context, String uid, String name, String phone, 
		String content, String vid, String vtime, String sid){
		String url = "http://www.service.example:8080/doctor/saveOrUpdateVIPBuyMessageInfos.action";
		boolean result = false;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", uid));
		params.add(new BasicNameValuePair("vip_id", vid));
		params.add(new BasicNameValuePair("timelength", vtime));
		params.add(new BasicNameValuePair("buy_user_name", name));
		params.add(new BasicNameValuePair("contact_infos", phone));
		params.add(new BasicNameValuePair("msg_content", content));
		// The fixed field is spelled satus, and that is the name the server receives.
		params.add(new BasicNameValuePair("satus", "1"));
		params.add(new BasicNameValuePair("sessionid", sid));
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject   jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    result = true;
                }else{
                    if(context != null) {
                        LLog.e("NetInterface", "error code:"+status);
                        showTipDialog(context, jObject.getString("desc"), -1);
                    }
                }
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(SocketTimeoutException e) {
            e.printStackTrace();
            if(context != null) {
                context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
            }
        }catch(IOException e){
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}



	/**
	 * Returns the user's health record from the first row as a HealthProfile with id, title,
	 * detail and last update, or null.
	 */
	public static HealthProfile getMyHealthProfile(Context context, String user_id, String sessionid) {
		if ($change != null) {
			// The hook is called here with the arguments passed one by one rather than packed into
			// an array as in the methods above.
			return (HealthProfile)$change.access$dispatch("getMyHealthProfile.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Lcom/briveto/jiankang/entity/HealthProfile;", context, user_id, sessionid);

		}HealthProfile healthProfile = null;
		String url = "http://www.app-host.example:8080/doctor/getHealthRecordByUser.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id is written to the L log before the request is built.
		L.e("user_id-->"+user_id);
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				if (i == 1) {
					JSONArray arrays = object.getJSONArray("rows");
					// An empty rows array returns null directly from inside the try, the same
					// value as a failure.
					if (arrays.length() == 0) {
						return null;
					}
					// Only the first row is read; further health records, if any, are ignored.
					JSONObject row = arrays.getJSONObject(0);
					healthProfile = new HealthProfile();
					healthProfile.setId(row.getString("health_record_id"));
					healthProfile.setTitle(row.getString("health_record_title"));
					healthProfile.setContent(row.getString("health_detail"));
					healthProfile.setTime(row.getString("last_update_date"));
				} else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return healthProfile;
	}
	/**
	 * Lists the user's physical reports as BodyReport items with id, name, content and last update
	 * date.
	 */
	public static ArrayList<BodyReport> getBodyReport(Context context, String user_id, String sessionid) {
		if ($change != null) {
			// With the hook set, its reply is cast to ArrayList and returned without any request.
			return (ArrayList)$change.access$dispatch("getBodyReport.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

		} 
		ArrayList<BodyReport> mList = null;
		String url = "http://www.app-host.example:8080/doctor/getPhysicalReporByUser.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		L.e("user_id-->"+user_id);
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				if (i == 1) {
					JSONArray arrays = object.getJSONArray("rows");
					// The list exists before parsing, so a missing field in a row returns the
					// reports read so far instead of null.
					mList = new ArrayList<BodyReport>();
					for (int j = 0; j < arrays.length(); j++ ) {
						JSONObject row = arrays.getJSONObject(j);
						BodyReport bodyReport = new BodyReport();
						bodyReport.setId(row.getString("report_id"));
						bodyReport.setTitle(row.getString("report_name"));
						bodyReport.setContent(row.getString("report_content"));
						bodyReport.setTime(row.getString("last_update_date"));
						mList.add(bodyReport);
					}
				} else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/**
	 * Lists family members in the monitor relation as User objects with id, nickname, name, photo
	 * and family_id.
	 */
	public static ArrayList<User> getGuardianList(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (ArrayList)$change.access$dispatch("getGuardianList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

		} 
		ArrayList<User> mList = null;
		String url = "http://www.app-host.example:8080/doctor/getMonitorUserFamilyList.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				if (i == 1) {
					JSONArray arrays = object.getJSONArray("rows");
					mList = new ArrayList<User>();
					for (int j = 0; j < arrays.length(); j++ ) {
						JSONObject row = arrays.getJSONObject(j);
						User user = new User();
						// The member's id comes from party_user_id, not user_id, so it names the
						// other party rather than the requesting user.
						user.setId(row.getString("party_user_id"));
						user.setNickName(row.getString("user_nick"));
						user.setName(row.getString("user_name"));
						user.setHeadShow(row.getString("photo"));
						user.setFamily_id(row.getString("family_id"));
						mList.add(user);
					}
				} else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/**
	 * Builds the same User shape as getGuardianList from a different family endpoint; only the URL
	 * differs.
	 */
	public static ArrayList<User> getfamilyList(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (ArrayList)$change.access$dispatch("getfamilyList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

		} 
		ArrayList<User> mList = null;
		// Parsing, partial-list and error behaviour match getGuardianList line for line.
		String url = "http://www.app-host.example:8080/doctor/getGenerUserFamilyList.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				if (i == 1) {
					JSONArray arrays = object.getJSONArray("rows");
					mList = new ArrayList<User>();
					for (int j = 0; j < arrays.length(); j++ ) {
						JSONObject row = arrays.getJSONObject(j);
						User user = new User();
						user.setId(row.getString("party_user_id"));
						user.setNickName(row.getString("user_nick"));
						user.setName(row.getString("user_name"));
						user.setHeadShow(row.getString("photo"));
						user.setFamily_id(row.getString("family_id"));
						mList.add(user);
					}
				} else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/**
	 * Looks up a user by phone and returns id, name and nickname, or null.
	 */
	public static User getUser(Context context, String phone, String sessionid) {
		if ($change != null) {
			return (User)$change.access$dispatch("getUser.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Lcom/briveto/jiankang/entity/User;", context, phone, sessionid);

		}
		User user = null;
		String url = "http://www.app-host.example:8080/doctor/getUserNameByPhone.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_phone", phone));//查找人的手机号
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				// Unlike the list calls, the three fields are read from the top level of the
				// reply, not from a rows array.
				if (i == 1) {
					user = new User();
					// A reply missing any of the three fields leaves a partly filled User, because
					// user is assigned before the fields are read.
					user.setId(object.getString("user_id"));
					user.setName(object.getString("user_name"));
					user.setNickName(object.getString("user_nick"));
				} else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	/**
	 * Sends a family request from user_id to the owner of phone and returns true only on status 1.
	 */
	public static boolean addfamily(Context context, String user_id, String phone, String sessionid) {
		if ($change != null) {
			// The hook's reply is cast to Boolean and unboxed for the boolean return.
			return (Boolean)$change.access$dispatch("addfamily.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", context, user_id, phone, sessionid);

		}
		boolean ok = false;
		String url = "http://www.app-host.example:8080/doctor/sendApplyForFamily.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("user_phone", phone));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data1 = StreamTool.read(response.getEntity().getContent());
				String content = new String(data1, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				// Any status other than 1 keeps ok false; the dialog appears only when context is
				// non-null.
				if (i == 1) ok = true;
				else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ok;
	}
	/**
	 * Asks to sign in as family member party_user_id on behalf of user_id and returns true only on
	 * status 1.
	 */
	public static boolean familyApplyLogin(Context context, String user_id, String party_user_id, String sessionid) {
		if ($change != null) {
			return (Boolean)$change.access$dispatch("familyApplyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", context, user_id, party_user_id, sessionid);

		}
		boolean ok = false;
		// The timeout broadcast below is sent on context without a null check, so a caller relying
		// on timeouts needs a real context.
		String url = "http://www.app-host.example:8080/doctor/applyLoginFamilyByUser.action";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("party_user_id", party_user_id));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(entity);
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpResponse response = client.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String content = new String(data, Charset.forName("UTF-8"));
				LLog.e(NetInterface.class.getSimpleName(), url+":"+content);
				JSONObject object = new JSONObject(content);
				int i = object.getInt("status");
				if (i == 1) ok = true;
				else if (context != null) {
					LLog.e(NetInterface.class.getSimpleName(), "error code:"+i);
					showTipDialog(context, object.getString("desc"), -1);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
			context.sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ok;
	}



/**
 * 家庭成员登陆
 */
    public static JSONObject familyLogin(Context ct, String user_id, String party_user_id, String sessionid) {
        // Copies $change into a local so that the test and the forwarded call use the same
        // reference even if the field changes between them.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (JSONObject) tempChange.access$dispatch("familyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lorg/json/JSONObject;", new Object[]{ct, user_id, party_user_id, sessionid});
        } else {
            JSONObject result = null;
            String actionUrl = "http://www.health-service.example:8080/doctor/appCLoginToSystemAsFamily.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("party_user_id", party_user_id));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        // Returns resultInfos unchanged, like login, so both sign-in paths hand
                        // the caller the same kind of object.
                        result = json.getJSONObject("resultInfos");
                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }


/**
 * 家庭成员申请回复
 */
    public static boolean answearFamilyLogin(Context ct, String message_id, String result, String sessionid) {
        // Sends the answer to a family sign-in request and returns true only on status 1.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            // The hook's reply is unboxed through booleanValue; the local copy is used as in
            // familyLogin.
            return ((Boolean) tempChange.access$dispatch("answearFamilyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", new Object[]{ct, message_id, result, sessionid})).booleanValue();
        } else {
            String actionUrl = "http://www.health-service.example:8080/doctor/replyFamilyApplyLoginRequest.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("message_id", message_id));
            // result is sent as given in the field result; message_id names the request being
            // answered.
            params.add(new BasicNameValuePair("result", result));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            boolean success = false;
            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        success = true;
                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return success;
        }
    }


/**
 * 获取回访记录列表
 */
    public static ArrayList<VisitRecord> getVisitRecList(Context ct, String user_id, String sessionid) {
        // Lists the follow-up visit records for user_id as VisitRecord items with id, theme,
        // detail and last update.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange.access$dispatch("getVisitRecList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
        } else {
            ArrayList<VisitRecord> result = null;
            VisitRecord record = null;
            String actionUrl = "http://www.health-service.example:8080/doctor/getFollowVisitByUser.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;
                    JSONArray rows = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        rows = json.getJSONArray("rows");
                        // The list exists before the loop, so a row missing a field stops parsing
                        // and the records read so far are returned.
                        result = new ArrayList<VisitRecord>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject item = rows.getJSONObject(i);
                            record = new VisitRecord();
                            record.setId(item.getString("follow_visit_id"));
                            record.setTitle(item.getString("visit_theme"));
                            record.setContent(item.getString("visit_detail"));
                            record.setTime(item.getString("last_update_date"));
                            result.add(record);
                        }
                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }


/**
 * 获取已收藏Q&A列表
 */
    public static ArrayList<HashMap<String, String>> getMyQASList(Context ct, String user_id, String sessionid) {
        // Lists the user's collected questions as maps with five keys each.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange.access$dispatch("getMyQASList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
        } else {
            ArrayList<HashMap<String, String>> result = null;
            HashMap<String, String> item = null;
            String actionUrl = "http://www.health-service.example:8080/doctor/getCollectQuestByUser.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;
                    JSONArray rows = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        rows = json.getJSONArray("rows");
                        result = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            item = new HashMap<String, String>();
                            item.put("quest_id", row.getString("quest_id"));
                            item.put("target_id", row.getString("target_id"));
                            item.put("quest_title", row.getString("quest_title"));
                            item.put("quest_desc", row.getString("quest_desc"));
                            // Unlike getQASList, collect_quest_id is always read here, so every
                            // map has five keys and a row without it stops the loop.
                            item.put("collect_quest_id", row.getString("collect_quest_id"));
                            result.add(item);
                        }

                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }


/**
 * 获取已收藏医生列表
 */
    public static ArrayList<Doctor> getMyDoctorList(Context ct, String user_id, String sessionid) {
        // Lists the user's collected doctors as Doctor objects with id, name, photo, work status,
        // fees, phone line and subject.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange.access$dispatch("getMyDoctorList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
        } else {
            ArrayList<Doctor> result = null;
            Doctor doctor = null;
            String actionUrl = "http://www.health-service.example:8080/doctor/getCollectDoctorByUser.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;
                    JSONArray rows = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        rows = json.getJSONArray("rows");
                        result = new ArrayList<Doctor>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            doctor = new Doctor();
                            doctor.setId(row.getString("user_id"));
                            doctor.setName(row.getString("user_name"));
                            doctor.setHeadShow(row.getString("photo"));
                            doctor.setStatus(row.getInt("work_status"));
                            // The collect flag comes from collect_doctor_id > 0, e.g. 0 gives
                            // false; no Sections is attached, unlike getDoctorList.
                            doctor.setCollect(row.getInt("collect_doctor_id") > 0);
                            doctor.setMsgCost(row.getString("comment_fee"));
                            doctor.setPhone_staus(row.getInt("phone_line"));
                            doctor.setPhoneCost(row.getString("phone_comment_fee"));
                            doctor.setSpecialty(row.getString("doctor_subject"));
                            result.add(doctor);
                        }

                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }


    /**
     * 获取咨询医生会话列表
     */
    public static ArrayList<Conversation> getAskDoctorHisList(Context ct, String user_id, String sessionid) {
        // Lists the user's chat consultations as Conversation objects, each with status, id, start
        // time and a Doctor.
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange.access$dispatch("getAskDoctorHisList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
        } else {
            ArrayList<Conversation> result = null;
            Conversation conv = null;
            String actionUrl = "http://www.health-service.example:8080/doctor/getCommentSessionListByAppUser.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_id", user_id));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;
                    JSONArray rows = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
                        rows = json.getJSONArray("rows");
                        result = new ArrayList<Conversation>();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            conv = new Conversation();
                            // chart_status is copied directly as the Conversation status, so here
                            // the value is the server's own, unlike checkConversationStatus, which
                            // sets its own codes.
                            conv.setStatus(row.getInt("chart_status"));
                            conv.setId(row.getString("conversation_id"));
                            conv.setComment_start_time(row.getString("comment_start_time"));
                            // Each Conversation gets a new Doctor holding only id, name and photo
                            // from the same row.
                            Doctor doc = new Doctor();
                            doc.setId(row.getString("doctor_user_id"));
                            doc.setName(row.getString("user_name"));
                            doc.setHeadShow(row.getString("photo"));
                            conv.setDoctor_user(doc);
                            result.add(conv);
                        }
                    } else {
                        if (ct != null) {
                            LLog.e("NetInterface", "error code:" + error_code);
                            String msg = json.getString("desc");
                            showTipDialog(ct, msg, -1);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
                if (ct != null) {
                    ct.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }



	/**
	 * Lists the user's consumption records as maps of string fields: id, fee, number, title and
	 * creation date.
	 */
	public static ArrayList<HashMap<String, String>> getMyConsumeList(
			Context context, String userId, String sessionId) {
		String url = "http://api.example:8080/doctor/getUserConsumeMoneyList.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		ArrayList<HashMap<String, String>> list = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(
					request);
			// A non-200 reply returns null with no log; only status 1 builds the list.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");

				if (status == 1) {
					JSONArray array = obj.getJSONArray("rows");
					list = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonMsg = array.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						// All five values are read with getString, so numeric fees come back as
						// their text.
						map.put("consume_id", jsonMsg.getString("consume_id"));
						map.put("fee", jsonMsg.getString("fee"));
						map.put("consume_no", jsonMsg.getString("consume_no"));
						map.put("consume_title",
								jsonMsg.getString("consume_title"));
						map.put("create_date",
								jsonMsg.getString("create_date"));
						list.add(map);
					}
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context, obj.getString("desc"), -1);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the visit times of doctor doc on day as the day_time string, or null. doc must be
	 * non-null, and its id is sent as user_id.
	 */
	public static String getDocVisitTime(Context context, Doctor doc, String day, String sessionId) {
		String url = "http://api.example:8080/doctor/getCurDayVisitTimeByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// day is sent as given; its format is whatever the caller and server agree on.
		params.add(new BasicNameValuePair("user_id", doc.getId()));
		params.add(new BasicNameValuePair("day", day));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		String time = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");

				if (status == 1) {
					// A failure status is only logged together with desc; no dialog is raised, and
					// the log runs only when context is non-null.
					time = obj.getString("day_time");
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status + "--" +  obj.getString("desc"));
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Returns the content of the first introduction row, or null. user must be non-null because
	 * its session id is read before the request.
	 */
	public static String getAboutUs(Context context, User user) {
		String url = "http://api.example:8080/doctor/getIntroduceList.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", "1"));
		// Only the session id is sent; the user's id is not part of this request.
		params.add(new BasicNameValuePair("sessionid", user.getSessionId()));
		String content = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				if (status == 1) {
					JSONArray array = obj.getJSONArray("rows");
					// An empty rows array throws at getJSONObject(0) and the method returns null.
					JSONObject detail = array.getJSONObject(0);
					content = detail.getString("content");
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status + "--" +  obj.getString("desc"));
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 根据会话信息获取评价详情
	 */
	public static DoctorComment getCommentByConversation(Context context, String conversation_id) {
		// Returns the rating of a conversation only when is_eval is 1; any other value gives null
		// even on a successful reply, the same as a failure.
		String url = "http://api.example:8080/doctor/getCurCommentSessionEval.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("conversation_id", conversation_id));

		DoctorComment comment = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			// log the encoded request body
			byte testBuff[] = new byte[entity.getContent().available()];
			// UrlEncodedFormEntity keeps its encoded bytes and hands out a new stream on each
			// getContent call, so reading it here does not empty the body that execute sends
			// later.
			entity.getContent().read( testBuff );
			String test = new String(testBuff);
			LLog.e("NetInterface", test);
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface",  url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");

				if (status == 1) {
					// Time, text and both star counts are read only after is_eval is confirmed, so
					// an unrated conversation never needs those fields.
					int is_eval = obj.getInt("is_eval");
					if(is_eval == 1){
						comment = new DoctorComment();
						comment.setTime(obj.getString("comment_date"));
						comment.setContent(obj.getString("comment_msg"));
						comment.setAttitude(obj.getInt("attitude_star"));
						comment.setQuality(obj.getInt("ability_star"));
					}
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status + "--" +  obj.getString("desc"));
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comment;
	}

	/**
	 * 获取未读推送消息
	 */
	public static ArrayList<MsgEntity> getUnreadMsg(Context context, BasePerson user) {
		// Lists the push messages the user has not read yet as MsgEntity items. BasePerson
		// supplies both the id and the session id, so user must be non-null.
		String url = "http://api.example:8080/doctor/getPushRecordListNotReadByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// The user id is written to the L log before the fields are built.
			L.e( user.getId() );
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("sessionid", user.getSessionId()));
		ArrayList<MsgEntity> list = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				
				if (status == 1) {

					JSONArray array = obj.getJSONArray("rows");
					list = new ArrayList<MsgEntity>();
					for (int i = 0; i < array.length(); i++) {

						JSONObject jsonMsg = array.getJSONObject(i);
						MsgEntity msgEntity = new MsgEntity();
						// push_record_id becomes the entity id, message_id the msg_id, and
						// push_title the message text; msg_src_type is read as an int for the
						// type.
						msgEntity.setId(jsonMsg.getString("push_record_id"));
						msgEntity.setMsg_id(jsonMsg.getString("message_id"));
						msgEntity.setFromId(jsonMsg.getString("from_user_id"));
						msgEntity.setToId(jsonMsg.getString("to_user_id"));
						msgEntity.setType(jsonMsg.getInt("msg_src_type"));
						msgEntity.setMsg(jsonMsg.getString("push_title"));
						msgEntity.setTime(jsonMsg.getString("create_date"));
						list.add(msgEntity);
					}
				
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context, obj.getString("desc"), -1);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取电话咨询的对话历史
	 */
	public static ArrayList<JSONObject> getPhoneAskDHisList(Context context, String proid, String userId, String sessionId) {
		// Lists phone consultation history as raw JSONObjects, leaving field extraction to the
		// caller.
		String url = "http://api.example:8080/doctor/getPhoneCommnetSessionListByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// proid is optional: when null, phone_conversation_id is left out and the request covers
		// the user's whole history.
		if( proid != null ){
			params.add(new BasicNameValuePair("phone_conversation_id", proid));
		}
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		ArrayList<JSONObject> list = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				
				if (status == 1) {

					JSONArray array = obj.getJSONArray("rows");
					// Rows are added as the JSONObject instances from the parsed reply, with no
					// copy and no field check.
					list = new ArrayList<JSONObject>();
					for (int i = 0; i < array.length(); i++) {

						JSONObject jsonMsg = array.getJSONObject(i);
						list.add(jsonMsg);
					}
				
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status);
						showTipDialog(context, obj.getString("desc"), -1);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 用户投诉
	 */
	public static boolean sendcomplaint(Context context, User user, String content) {
		// Submits a complaint with the user's id and content and returns true only on status 1. No
		// session id is sent, and user must be non-null.
		String url = "http://api.example:8080/doctor/saveOrUpdateDisputeRecordInfos.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// content is sent as given under dispute_content; an empty text is not rejected here.
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("dispute_content", content));
		boolean ret = false;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				
				if (status == 1) {
					ret = true;
					// desc is logged on success as well, and a failure only logs it without a
					// dialog.
					LLog.e("NetInterface", obj.getString("desc"));
				
				} else {
					if (context != null) {
						LLog.e("NetInterface", "error code:" + status + "--" + obj.getString("desc"));
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}



    /**
     * 发出消息
     * conversation_id 会话ID
     * content_type 消息类型 对应 msgtype
     * from_user_id 发送方ID
     * to_user_id 接收方ID
     * msg_content 消息内容
     */
    public static JSONObject SendMsg(Context context,String conversationId,ChatMsgEntity msg , String fromId ,String toId){
    	
    	// Returns the parsed reply as a whole on HTTP 200 whatever its status says, so the caller
    	// must read status itself; null means a transport or JSON failure.
    	JSONObject result = null;

        String url = "http://www.health-api.example:8080/doctor/sendMessageForChart.action";
    	HttpPost post = new HttpPost(url);
    	
    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  
    	
    	
    	L.e("发出消息-->conversationId-->"+conversationId
    			+"msg.getMsgtype()-->"+msg.getMsgtype()
    			+ "fromId-->" + fromId
    			+ "toId-->" + toId
    			+ "msg.getChatcontent()-->"+msg.getChatcontent());

    	// The five fields map one to one onto the documented request fields: conversation id,
    	// type, sender, receiver and text.
    	params.add(new BasicNameValuePair("conversation_id", conversationId));
    	// msgtype is turned into text by concatenation, e.g. type 1 is sent as "1".
    	params.add(new BasicNameValuePair("content_type", ""+msg.getMsgtype()));
    	params.add(new BasicNameValuePair("from_user_id",fromId ));
    	params.add(new BasicNameValuePair("to_user_id", toId));
    	params.add(new BasicNameValuePair("msg_content", msg.getChatcontent()));

    	// The message object is serialized with fastjson only for this log line; what goes to the
    	// server are the form fields above.
    	LLog.e("SendMsg",JSON.toJSONString(msg));


		try {  
			
			
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			// The encoded body is read once for logging; since the entity hands out a new stream
			// each time, the request still sends the full body.
			byte[] b = new byte [entity.getContent().available()]; 
			entity.getContent().read(b);
			LLog.e("NetInterface",new String(b));
			post.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
			 if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 byte[] buff = StreamTool.read(response.getEntity().getContent());
				
				 String mystr = new String(buff,Charset.forName("UTF-8"));
				 LLog.e("NetInterface",url+":"+mystr);
				 // No status check happens here, so an error reply is returned as a normal
				 // JSONObject.
				 result = new JSONObject(mystr);
			 }
		}catch (UnsupportedEncodingException e) {  
	         e.printStackTrace();  
	     }catch (ClientProtocolException e) {  
	         e.printStackTrace();  
	     }
		catch (SocketTimeoutException e){
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}
		catch (IOException e) {  
	         e.printStackTrace();  
	     } catch (JSONException e) {
	    	 e.printStackTrace();
		}
		return result;
    }
    
	/**
	 * 获取当前conversationId 下所有新消息
	 */
    public static ArrayList<ChatMsgEntity> getMsg(Context context,String user_id,String conversationId, String sessionid){

    	// Returns the unread messages of conversationId as ChatMsgEntity items with id, type,
    	// sender, receiver, content and time. A failure status is only logged.
    	ArrayList<ChatMsgEntity> resultMsg = null;

        String url = "http://www.health-api.example:8080/doctor/getCurConversationAllNoReadChartMsgList.action";
        HttpPost post = new HttpPost(url);

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("conversation_id", conversationId));
        params.add(new BasicNameValuePair("sessionid", sessionid));

        try {


            HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
            post.setEntity(entity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                byte[] buff = StreamTool.read(response.getEntity().getContent());

                String mystr = new String(buff, Charset.forName("UTF-8"));
                LLog.e("NetInterface", url + ":" + mystr);
                JSONObject result = new JSONObject(mystr);
                int status = result.getInt("status");
                // An empty rows array on status 1 gives an empty list; a failure status leaves
                // resultMsg null.
                if (status == 1) {

                    JSONArray msgsObj = result.getJSONArray("rows");
                    ArrayList<ChatMsgEntity> msgs = new ArrayList<ChatMsgEntity>();
                    // messages parsed before a JSON error are still returned
                    resultMsg = msgs;
                    for (int i = 0; i < msgsObj.length(); i++) {

                        JSONObject msgObj = msgsObj.getJSONObject(i);

                        ChatMsgEntity msg = new ChatMsgEntity();

                        // The keys here are id, type, content and time, not the content_type and
                        // msg_content names used by getChatMsg, so the two parsers are not
                        // interchangeable.
                        msg.setId(msgObj.getString("id"));
                        msg.setMsgtype(msgObj.getInt("type"));
                        msg.setFrom(msgObj.getString("from_user_id"));
                        msg.setTo(msgObj.getString("to_user_id"));
                        msg.setChatcontent(msgObj.getString("content"));
                        msg.setSendtime(msgObj.getString("time"));


                        msgs.add(msg);
                    }
                } else {
                    if (context != null) {
                        LLog.e("NetInterface", "error code:" + status + "--" + result.getString("desc"));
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

		return resultMsg;
    }
    
    /**
     * 获取会话记录
     */
    public static Conversation getConversation(Context context,String divisionId,String pageSize,String user_id,String conversationId, String sessionid){
    	
    	// Loads a whole conversation: customer, doctor, message list, chat status and rating.
    	// Returns null on failure.
    	Conversation result = null;
    	
        String url = "http://www.health-api.example:8080/doctor/getCurConversationAllChartMsgList.action";
        HttpPost post = new HttpPost(url);
    	
    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  

        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("conversation_id", conversationId));
        params.add(new BasicNameValuePair("sessionid", sessionid));
        
        // divisionId and pageSize are optional and left out when null, so a call without them asks
        // for the default page.
        if (divisionId != null) {
        	params.add(new BasicNameValuePair("divisionid", divisionId));			
		}
        
        if (pageSize != null) {
        	params.add(new BasicNameValuePair("pagesize", pageSize));			
		}
        
		try {  
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			post.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
			 if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 byte[] buff = StreamTool.read(response.getEntity().getContent());
				
				 String mystr = new String(buff,Charset.forName("UTF-8"));
				 LLog.e("NetInterface",url+":"+mystr);
				 JSONObject resultTemp = new JSONObject(mystr);
				 int status = resultTemp.getInt("status");
				 if (status == 1) {
					 
					 JSONObject conversaionObj = resultTemp.getJSONObject("infos");

		             // result is created before cs_user, doctor_user and msg_list are read, so a
		             // JSON error in any of them returns a Conversation with only the earlier
		             // parts set.
		             result = new Conversation();
					 
					 // The customer comes back as a User with id, nickname and photo taken from
					 // the keys id, nick and head_show.
					 JSONObject customer = conversaionObj.getJSONObject("cs_user");

                     User cor = new User();

                     cor.setId(customer.getString("id"));
                     cor.setNickName(customer.getString("nick"));
                     cor.setHeadShow(customer.getString("head_show"));


					 result.setCs_user(cor);
					 
					 JSONObject doctor = conversaionObj.getJSONObject("doctor_user");
	                 Doctor doc = new Doctor();
	                 
	                 doc.setId(doctor.getString("id"));
	                 doc.setName(doctor.getString("name"));
	                 doc.setHeadShow(doctor.getString("head_show"));
	                 
	                 result.setDoctor_user(doc);

					 // Messages use the same keys as in getMsg, and the list is set on result only
					 // after every message has been parsed.
					 JSONArray msgsObj = conversaionObj.getJSONArray("msg_list");
					 ArrayList<ChatMsgEntity> msgs = new ArrayList<ChatMsgEntity>();
					 for (int i = 0; i < msgsObj.length() ; i++) {
						 
						 JSONObject msgObj = msgsObj.getJSONObject(i);
						 
						 ChatMsgEntity msg = new ChatMsgEntity();
						 
						 msg.setId(msgObj.getString("id"));
						 msg.setMsgtype(msgObj.getInt("type"));
						 msg.setFrom(msgObj.getString("from_user_id"));
						 msg.setTo(msgObj.getString("to_user_id"));
						 msg.setChatcontent(msgObj.getString("content"));
						 msg.setSendtime(msgObj.getString("time"));
						 
						 msgs.add(msg);
					}
					 
					 result.setChatMsgs(msgs);

					// Chat status and rating are read on every success, so a reply must carry
					// chart_status, attitude_star, ability_star and comment_msg, or parsing stops
					// at the first one missing.
					int chart_status = conversaionObj.getInt("chart_status");

					result.setStatus(chart_status);

					// A DoctorComment is attached even to an unrated conversation, filled with
					// whatever the server sends for the three rating fields.
					DoctorComment comment = new DoctorComment();

					comment.setAttitude(conversaionObj.getInt("attitude_star"));
					comment.setQuality(conversaionObj.getInt("ability_star"));

					comment.setContent(conversaionObj.getString("comment_msg"));

					result.setComment(comment);

				 }else{
					 if (context != null) {
						 LLog.e("NetInterface","error code:"+status +"--"+resultTemp.getString("desc"));
					 }
				 }
			 }
		}  catch (UnsupportedEncodingException e) {  
	         e.printStackTrace();  
	     }catch (ClientProtocolException e) {  
	         e.printStackTrace();  
	     }
		catch (SocketTimeoutException e){
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}
		catch (IOException e) {  
	         e.printStackTrace();  
	     } catch (JSONException e) {
	    	 e.printStackTrace();
		}
    	return result;
    }
    
    /**
     * 获取单条IM消息
     */
    public static ChatMsgEntity getChatMsg(Context context,String id, String sessionid){
    	
    	// Fetches a single chat message by id and returns it as a ChatMsgEntity, or null.
    	ChatMsgEntity result = null;
    	
        String url = "http://www.health-api.example:8080/doctor/getCurrentChartMsgItem.action";

        HttpPost post = new HttpPost(url);
    	
    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  

        // id is sent as message_id; the session id goes with it as usual.
        params.add(new BasicNameValuePair("message_id", id));
        params.add(new BasicNameValuePair("sessionid", sessionid));
        
		try {  
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			post.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
			 if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 
				 byte[] buff = StreamTool.read(response.getEntity().getContent());
				
				 String mystr = new String(buff,Charset.forName("UTF-8"));
				 LLog.e("NetInterface",url+":"+mystr);
				 JSONObject resultTemp = new JSONObject(mystr);
				 int status = resultTemp.getInt("status");
				 if (status == 1) {
					 
					 // Only rows[0] is read; an empty array throws and the method returns null.
					 JSONArray resultRows = resultTemp.getJSONArray("rows");
					 JSONObject row = resultRows.getJSONObject(0);
					 result = new ChatMsgEntity();

					 // The fields here are conversation_id, content_type, msg_content and
					 // send_time. The entity's own id is not set, unlike in getMsg.
					 result.setConversationId(row.getString("conversation_id"));
					 result.setMsgtype(row.getInt("content_type"));

					 result.setFrom(row.getString("from_user_id"));
					 result.setTo(row.getString("to_user_id"));
					 result.setChatcontent(row.getString("msg_content"));
					 result.setSendtime(row.getString("send_time"));
					 
					 
				 }else{
					 if (context != null) {
						 LLog.e("NetInterface","error code:"+status +"--"+resultTemp.getString("desc"));
					 }
				 }
			 }
		}  catch (UnsupportedEncodingException e) {  
	         e.printStackTrace();  
	     }catch (ClientProtocolException e) {  
	         e.printStackTrace();  
	     }
		catch (SocketTimeoutException e){
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}
		catch (IOException e) {  
	         e.printStackTrace();  
	     } catch (JSONException e) {
	    	 e.printStackTrace();
		}
    	return result;
    }


	/**
	 * 获取IM消息--家庭申请
	 */
	public static HashMap<String,String> getFamilytMsg(Context context,String id, String sessionid){

		// Fetches a family-request message and returns a map with family_id and msg_content from
		// the first row, or null.
		HashMap<String,String> result = null;

		String url = "http://www.health-api.example:8080/doctor/getFamilyApplyMsgItem.action";

		HttpPost post = new HttpPost(url);

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("message_id", id));
		params.add(new BasicNameValuePair("sessionid", sessionid));

		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			post.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] buff = StreamTool.read(response.getEntity().getContent());

				String mystr = new String(buff,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+mystr);
				JSONObject resultTemp = new JSONObject(mystr);
				int status = resultTemp.getInt("status");
				if (status == 1) {

					JSONArray rows = resultTemp.getJSONArray("rows");

					// An empty rows array throws at getJSONObject(0) and the method returns null.
					JSONObject temp = rows.getJSONObject(0);

					result = new HashMap<String,String>();

					// result is assigned before its two keys are read, so a missing msg_content
					// leaves a map holding only family_id.
					result.put("family_id",temp.getString("family_id"));

					result.put("msg_content",temp.getString("msg_content"));

				}else{
					if (context != null) {
						LLog.e("NetInterface","error code:"+status +"--"+resultTemp.getString("desc"));
					}
				}
			}
		}  catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		}
		catch (SocketTimeoutException e){
			e.printStackTrace();
			context.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	/******************************************
	 *  系统推送 
	 */
	public static HashMap<String,String> getSysMsg(Context mContext, String msgId, String sessionId){
		// Returns the dispute reply pushed as message msgId as a map of nine string fields from
		// rows[0]. A failure status returns null at once.
		String url = "http://api.clinic.example:8080/doctor/getReplyDisputePushMsgItem.action";
		HttpPost postReq = new HttpPost(url);
		
 		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
 		params.add(new BasicNameValuePair("sessionid",sessionId));
 		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			// The literal 200 is the same value as HttpStatus.SC_OK used by the other methods.
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				// A failure status returns null straight away; the log line runs only when a
				// context was given.
				if(status!= 1){
					if(mContext !=null )
						LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
	     		// Only the first row is read, and the map is returned from inside the try as soon
	     		// as all nine keys are stored.
	     		JSONArray arrayMsg = jsonObject.getJSONArray("rows");
	     		
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
	     		msgMap = new HashMap<String,String>();
				msgMap.put("dispute_id", jsonMap.getString("dispute_id"));
				msgMap.put("user_id", jsonMap.getString("user_id"));
				msgMap.put("dispute_content", jsonMap.getString("dispute_content"));
				msgMap.put("dispute_time", jsonMap.getString("dispute_time"));
				msgMap.put("is_reply", jsonMap.getString("is_reply"));
				msgMap.put("reply_content", jsonMap.getString("reply_content"));
				msgMap.put("reply_date", jsonMap.getString("reply_date"));
				msgMap.put("reply_user_id", jsonMap.getString("reply_user_id"));
				msgMap.put("status", jsonMap.getString("status"));
	     		
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
		    mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
	/***********************
	 * 即使消息推送
	 * 
	 */
	public static HashMap<String,String> getNewsMsg(Context mContext, String msgId, String sessionId){
		// Returns an immediate push message as a map with sender, message id, title and content,
		// or null.
		String url = "http://api.clinic.example:8080/doctor/getImmediatePushRecordByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				// Failure handling and the early null return match getSysMsg.
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
	     		JSONArray arrayMsg = jsonObject.getJSONArray("rows");
	     		
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
	     		msgMap = new HashMap<String,String>();
				// All four fields come from rows[0] and are stored under their own key names.
				msgMap.put("from_user_id", jsonMap.getString("from_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("title", jsonMap.getString("title"));
				msgMap.put("msg_content", jsonMap.getString("msg_content"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
		    mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
		 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
	
	
	/********************************
	 * 【家庭成员信息】添加会询问是否同意添加
	 */
	public static HashMap<String,String> getFamilyApplyMsg(Context mContext, String msgId, String sessionId){
		// Returns a family sign-in request as a map with sender, message id and content from the
		// first row, or null.
		String url = "http://api.clinic.example:8080/doctor/getFamilyApplyLoginItemByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
				JSONArray arrayMsg = jsonObject.getJSONArray("rows");
				
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
				msgMap = new HashMap<String,String>();
				// The map has three keys; unlike getNewsMsg there is no title.
				msgMap.put("from_user_id", jsonMap.getString("from_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("msg_content", jsonMap.getString("msg_content"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
			
	/**********************
	 * 【家庭成员信息】【反馈】
	 */
	public static HashMap<String,String> getAnswearFamilyApplyMsg(Context mContext, String msgId, String sessionId){
		// Returns the answer to a family sign-in request as a map with party_user_id, message_id,
		// content and result from the first row, or null.
		String url = "http://api.clinic.example:8080/doctor/getApplyLoginResultByUser.action";
		HttpPost postReq = new HttpPost(url);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();    
		params.add(new BasicNameValuePair("message_id",msgId));
		params.add(new BasicNameValuePair("sessionid",sessionId));
		
		HashMap<String,String> msgMap = null;
		HttpResponse response;
		try
		{
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8"); // 将参数填入POST Entity中 
			
			postReq.setEntity(entity);
			response = CustomerHttpClient.getHttpClient().execute(postReq);
			
			if(response.getStatusLine().getStatusCode()==200)
			{
				String result;
				byte [] btdata = StreamTool.read(response.getEntity().getContent());
				result = new String(btdata,Charset.forName("UTF-8"));
				LLog.e("NetInterface",url+":"+result);
				JSONObject jsonObject = new JSONObject(result);
				int status = jsonObject.getInt("status");
				if(status!= 1){
					if(mContext!=null)LLog.e("NetInterface","error code:"+status+"--"+jsonObject.getString("desc"));
					return null;
				}
				JSONArray arrayMsg = jsonObject.getJSONArray("rows");
				
				JSONObject jsonMap = arrayMsg.getJSONObject(0);
				msgMap = new HashMap<String,String>();
				// party_user_id names the family member the answer concerns, and result is kept as
				// the server's text.
				msgMap.put("party_user_id", jsonMap.getString("party_user_id"));
				msgMap.put("message_id", jsonMap.getString("message_id"));
				msgMap.put("content", jsonMap.getString("content"));
				msgMap.put("result", jsonMap.getString("result"));
				
				return msgMap;
			}
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			mContext.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			
		} catch (IOException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// partly filled when a field of the row is missing
		return msgMap;
	}
}
