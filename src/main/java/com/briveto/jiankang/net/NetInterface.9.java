package com.briveto.jiankang.net;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.briveto.jiankang.entity.ChatMsgEntity;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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
     * 发出消息
     * conversation_id 会话ID
     * content_type 消息类型 对应 msgtype
     * from_user_id 发送方ID
     * to_user_id 接收方ID
     * msg_content 消息内容
     */
    public static JSONObject SendMsg(Context context,String conversationId,ChatMsgEntity msg , String fromId ,String toId){
    	
    	JSONObject result = null;

        String url = "http://www.health-api.example:8080/doctor/sendMessageForChart.action";
    	HttpPost post = new HttpPost(url);
    	
    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  
    	
    	
    	L.e("发出消息-->conversationId-->"+conversationId
    			+"msg.getMsgtype()-->"+msg.getMsgtype()
    			+ "fromId-->" + fromId
    			+ "toId-->" + toId
    			+ "msg.getChatcontent()-->"+msg.getChatcontent());

    	params.add(new BasicNameValuePair("conversation_id", conversationId));
    	params.add(new BasicNameValuePair("content_type", ""+msg.getMsgtype()));
    	params.add(new BasicNameValuePair("from_user_id",fromId ));
    	params.add(new BasicNameValuePair("to_user_id", toId));
    	params.add(new BasicNameValuePair("msg_content", msg.getChatcontent()));

    	LLog.e("SendMsg",JSON.toJSONString(msg));


		try {  
			
			
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			byte[] b = new byte [entity.getContent().available()]; 
			entity.getContent().read(b);
			LLog.e("NetInterface",new String(b));
			post.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(post);
			 if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 byte[] buff = StreamTool.read(response.getEntity().getContent());
				
				 String mystr = new String(buff,Charset.forName("UTF-8"));
				 LLog.e("NetInterface",url+":"+mystr);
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
                if (status == 1) {

                    JSONArray msgsObj = result.getJSONArray("rows");
                    ArrayList<ChatMsgEntity> msgs = new ArrayList<ChatMsgEntity>();
                    // messages parsed before a JSON error are still returned
                    resultMsg = msgs;
                    for (int i = 0; i < msgsObj.length(); i++) {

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
    	
    	Conversation result = null;
    	
        String url = "http://www.health-api.example:8080/doctor/getCurConversationAllChartMsgList.action";
        HttpPost post = new HttpPost(url);
    	
    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();  

        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("conversation_id", conversationId));
        params.add(new BasicNameValuePair("sessionid", sessionid));
        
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

		             result = new Conversation();
					 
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

					int chart_status = conversaionObj.getInt("chart_status");

					result.setStatus(chart_status);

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
    	
    	ChatMsgEntity result = null;
    	
        String url = "http://www.health-api.example:8080/doctor/getCurrentChartMsgItem.action";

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
					 
					 JSONArray resultRows = resultTemp.getJSONArray("rows");
					 JSONObject row = resultRows.getJSONObject(0);
					 result = new ChatMsgEntity();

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

					JSONObject temp = rows.getJSONObject(0);

					result = new HashMap<String,String>();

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

}
