package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.briveto.jiankang.entity.BasePerson;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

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
			if (response.getStatusLine().getStatusCode() == 200) {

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

	public static String getDocVisitTime(Context context, Doctor doc, String day, String sessionId) {
		String url = "http://api.example:8080/doctor/getCurDayVisitTimeByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", doc.getId()));
		params.add(new BasicNameValuePair("day", day));
		params.add(new BasicNameValuePair("sessionid", sessionId));
		String time = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");

				if (status == 1) {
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

	public static String getAboutUs(Context context, User user) {
		String url = "http://api.example:8080/doctor/getIntroduceList.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("sessionid", user.getSessionId()));
		String content = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				if (status == 1) {
					JSONArray array = obj.getJSONArray("rows");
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
		String url = "http://api.example:8080/doctor/getCurCommentSessionEval.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("conversation_id", conversation_id));

		DoctorComment comment = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			// log the encoded request body
			byte testBuff[] = new byte[entity.getContent().available()];
			entity.getContent().read( testBuff );
			String test = new String(testBuff);
			LLog.e("NetInterface", test);
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {

				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface",  url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");

				if (status == 1) {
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
		String url = "http://api.example:8080/doctor/getPushRecordListNotReadByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			L.e( user.getId() );
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("sessionid", user.getSessionId()));
		ArrayList<MsgEntity> list = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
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
		String url = "http://api.example:8080/doctor/getPhoneCommnetSessionListByUser.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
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
			if (response.getStatusLine().getStatusCode() == 200) {
				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				
				if (status == 1) {

					JSONArray array = obj.getJSONArray("rows");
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
		String url = "http://api.example:8080/doctor/saveOrUpdateDisputeRecordInfos.action";

		HttpPost request = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user.getId()));
		params.add(new BasicNameValuePair("dispute_content", content));
		boolean ret = false;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				byte[] source = StreamTool.read(response.getEntity().getContent());
				String result = new String(source, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url + ":" + result);

				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("status");
				
				if (status == 1) {
					ret = true;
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

}
