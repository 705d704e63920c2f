/*
 * Wraps one Gson instance created when the class loads. fromJson logs any parse error and returns
 * null, while toJson passes its exceptions to the caller.
 */
package com.briveto.jiankang.until;

import com.google.gson.Gson;

@SuppressWarnings("all")
public class GsonUtil {
	 private static Gson gson = null; 
	 
	 static{
		   if (gson == null) {  
			   gson = new Gson();  
		   }  
	 }
	 /**Convert the parameter json to obj.
	 */
	public static <T> T fromJson(String json, Class<T> cls){  
		 T result = null;
		try{
			result = gson.fromJson(json, cls);
		}catch(Exception e){
			L.e("From to json error, exception by "+e.getLocalizedMessage()+" : \n"+json);
		}
	     return result;  
	 }  
	 
	public static String toJson(Object object){
		return gson.toJson(object);
	}
}
