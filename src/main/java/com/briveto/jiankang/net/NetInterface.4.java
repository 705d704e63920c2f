package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;
import com.android.tools.fd.runtime.IncrementalChange;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {

    public static transient volatile IncrementalChange $change;

    public static ArrayList<HashMap<String, String>> getSymptomsList(
            Context context, String type, String search, String sessionId) {
        if ($change != null) {
            return (ArrayList) $change
                    ._access$dispatch(
                            "getSymptomsList.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/util/ArrayList;",
                            new Object[]{context, type, search, sessionId});
        }
        String url = "http://www.health-api.example:8080/doctor/getSearchTargetList.action";
        ArrayList<HashMap<String, String>> result = null;
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("target_title", search));
        nameValuePairs.add(new BasicNameValuePair("target_range", type));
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
                if (code == 1) {
                    JSONArray array = objectTran.getJSONArray("rows");
                    result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        HashMap<String, String> o = new HashMap<>();
                        o.put("target_id", json.getString("target_id"));
                        o.put("target_title", json.getString("target_title"));
                        o.put("target_range", json.getString("target_range"));
                        o.put("target_desc", json.getString("target_desc"));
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

    public static ArrayList<HashMap<String, String>> getQASList(
            Context context, User user, String tagId) {
        if ($change != null) {
            return (ArrayList) $change
                    ._access$dispatch(
                            "getQASList.(Landroid/content/Context;Lcom/briveto/jiankang/entity/User;Ljava/lang/String;)Ljava/util/ArrayList;",
                            new Object[]{context, user, tagId});
        }
        String url = "http://www.health-api.example:8080/doctor/getMedicalQuestList.action";
        ArrayList<HashMap<String, String>> result = null;
        HttpPost post = new HttpPost(url);
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("target_id", tagId));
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

    public static boolean CollectQA(Context context, String QAID,
                                    String userID, String sessionID) {
        if ($change != null) {
            return (boolean) $change
                    ._access$dispatch(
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

    public static boolean UnCollectQA(Context context, String QASID,
                                      String userID, String sessionID) {
        if ($change != null) {
            return (boolean) $change
                    ._access$dispatch(
                            "UnCollectQA.(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z",
                            new Object[]{context, QASID, userID, sessionID});
        }
        boolean result = false;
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

    public static boolean addMyCase(Context context, String userID,
                                    CaseHistory caseHis, String sessionID) {
        if ($change != null) {
            return (boolean) $change
                    ._access$dispatch(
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
        StringBuffer sb = new StringBuffer();
        ArrayList<String> pics = caseHis.getIamges();
        for (int i = 0; i < pics.size(); i++) {
            sb.append(pics.get(i));
            if (i < pics.size() - 1) {
                sb.append(",");
            }
        }
        if (sb.toString().length() > 0) {
            nameValuePairs.add(new BasicNameValuePair("record_images", sb
                    .toString()));
        }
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

    public static ArrayList<CaseHistory> getMyCaseHisList(Context context,
                                                          String userID, String sessionID) {
        if ($change != null) {
            return (ArrayList) $change
                    ._access$dispatch(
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
                        String imStr = json.getString("record_images");
                        ArrayList<String> pics = new ArrayList<>();
                        if (imStr.length() > 0) {
                            String[] ims = imStr.split(",");
                            for (int j = 0; j < ims.length; j++) {
                                pics.add(ims[j]);
                            }
                        }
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

}
