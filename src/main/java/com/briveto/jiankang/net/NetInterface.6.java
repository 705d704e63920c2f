package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.android.tools.fd.runtime.IncrementalChange;
import com.briveto.jiankang.entity.BodyReport;
import com.briveto.jiankang.entity.HealthProfile;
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
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {
	public static transient volatile IncrementalChange $change;

	public static HealthProfile getMyHealthProfile(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (HealthProfile)$change._access$dispatch("getMyHealthProfile.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Lcom/briveto/jiankang/entity/HealthProfile;", context, user_id, sessionid);

		}HealthProfile healthProfile = null;
		String url = "http://www.app-host.example:8080/doctor/getHealthRecordByUser.action";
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
					if (arrays.length() == 0) {
						return null;
					}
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
	public static ArrayList<BodyReport> getBodyReport(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (ArrayList)$change._access$dispatch("getBodyReport.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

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
	public static ArrayList<User> getGuardianList(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (ArrayList)$change._access$dispatch("getGuardianList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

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
	public static ArrayList<User> getfamilyList(Context context, String user_id, String sessionid) {
		if ($change != null) {
			return (ArrayList)$change._access$dispatch("getfamilyList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", context, user_id, sessionid);

		} 
		ArrayList<User> mList = null;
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
	public static User getUser(Context context, String phone, String sessionid) {
		if ($change != null) {
			return (User)$change._access$dispatch("getUser.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Lcom/briveto/jiankang/entity/User;", context, phone, sessionid);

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
				if (i == 1) {
					user = new User();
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
	public static boolean addfamily(Context context, String user_id, String phone, String sessionid) {
		if ($change != null) {
			return (Boolean)$change._access$dispatch("addfamily.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", context, user_id, phone, sessionid);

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
	public static boolean familyApplyLogin(Context context, String user_id, String party_user_id, String sessionid) {
		if ($change != null) {
			return (Boolean)$change._access$dispatch("familyApplyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", context, user_id, party_user_id, sessionid);

		}
		boolean ok = false;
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
}
