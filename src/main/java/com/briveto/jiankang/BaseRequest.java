package com.briveto.jiankang;

import com.loopj.android.http.RequestParams;

/*
*网络请求接口
*类型：get put post 等
*/
public interface BaseRequest {
    /**
     * The type value selects the request kind (get, put, post and so on) and is passed back to
     * dataPrease so one handler can tell responses apart.
     */
    void asynLoad(RequestParams params, String  moudle, int type);
    void dataPrease(String content, int type);
}
