package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.entity.Order;
import com.briveto.jiankang.entity.VipType;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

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
	/**
	 * 添加我的活动历史记录
	 * @param context
	 * @param uid 用戶id
	 * @param mh 我的活动历史记录
	 * @param sid sessionid
	 * @return true：成功；false：失败
	 */
	public static boolean addMyAct(Context context, String uid, MyActHistory mh, String sid){
        String url = "http://www.service.example:8080/doctor/saveOrUpdateUserHealthActiveInfos.action";
        boolean result = false;
        HttpPost httpPost = new HttpPost(url);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", uid));
        params.add(new BasicNameValuePair("active_theme", mh.getTitle()));
        params.add(new BasicNameValuePair("active_desc", mh.getContent()));
        params.add(new BasicNameValuePair("sessionid", sid));
        try{
            HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
            httpPost.setEntity(entity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
            if(response.getStatusLine().getStatusCode() == 200){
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
			if(response.getStatusLine().getStatusCode() == 200){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    JSONArray jArray = jObject.getJSONArray("rows");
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
			if(response.getStatusLine().getStatusCode() == 200){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				LLog.e("NetInterface", url+":"+json);
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
				if(status == 1) {
                    JSONArray rows = jObject.getJSONArray("rows");
                    if(rows.length() == 0) {
                    	return result;
                    }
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
		String url = "http://www.service.example:8080/doctor/getVIPBuyCfgList.action";
		ArrayList<VipType> result = null;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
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
	
	public static Order purchaseVIP(Context context, String uid, String vid, String vtime, String sid, String vcost){
		String url = "http://www.service.example:8080/doctor/userPreBuyVIP.action";
		Order result = null;
		HttpPost httpPost = new HttpPost(url);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", uid));
		params.add(new BasicNameValuePair("vip_id", vid));
		params.add(new BasicNameValuePair("timelength", vtime));
		params.add(new BasicNameValuePair("fee", vcost));
		params.add(new BasicNameValuePair("sessionid", sid));
		
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
				byte[] data = StreamTool.read(response.getEntity().getContent());
				String json = new String(data, Charset.forName("UTF-8"));
				JSONObject  jObject = new JSONObject(json);
				int status = jObject.getInt("status");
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
		params.add(new BasicNameValuePair("satus", "1"));
		params.add(new BasicNameValuePair("sessionid", sid));
		try{
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
			if(response.getStatusLine().getStatusCode() == 200){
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
	
}
