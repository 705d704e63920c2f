package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.android.tools.fd.runtime.IncrementalChange;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.VisitRecord;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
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

    public static transient volatile IncrementalChange $change;
/**
 * 家庭成员登陆
 */
    public static JSONObject familyLogin(Context ct, String user_id, String party_user_id, String sessionid) {
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (JSONObject) tempChange._access$dispatch("familyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lorg/json/JSONObject;", new Object[]{ct, user_id, party_user_id, sessionid});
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
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    byte[] data = StreamTool.read(is);
                    String content = new String(data, Charset.forName("UTF-8"));
                    LLog.e("NetInterface", actionUrl + ":" + content);

                    JSONObject json = null;

                    json = new JSONObject(content);
                    int error_code = json.getInt("status");
                    if (error_code == 1) {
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
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return ((Boolean) tempChange._access$dispatch("answearFamilyLogin.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", new Object[]{ct, message_id, result, sessionid})).booleanValue();
        } else {
            String actionUrl = "http://www.health-service.example:8080/doctor/replyFamilyApplyLoginRequest.action";
            HttpPost httpPost = new HttpPost(actionUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("message_id", message_id));
            params.add(new BasicNameValuePair("result", result));
            params.add(new BasicNameValuePair("sessionid", sessionid));

            boolean success = false;
            try {
                HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
                        .execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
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
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange._access$dispatch("getVisitRecList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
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
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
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
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange._access$dispatch("getMyQASList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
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
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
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
                            item.put("quest_id", row.getString("collect_quest_id"));
                            item.put("target_id", row.getString("target_id"));
                            item.put("quest_title", row.getString("quest_title"));
                            item.put("quest_desc", row.getString("quest_desc"));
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
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange._access$dispatch("getMyDoctorList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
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
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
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
        IncrementalChange tempChange = $change;
        if(tempChange != null) {
            return (ArrayList) tempChange._access$dispatch("getAskDoctorHisList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;", new Object[]{ct, user_id, sessionid});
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
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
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
                            conv.setStatus(row.getInt("chart_status"));
                            conv.setId(row.getString("conversation_id"));
                            conv.setComment_start_time(row.getString("comment_start_time"));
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

}
