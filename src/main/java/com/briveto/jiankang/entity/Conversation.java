/*
 * Holds one consultation between a user and a doctor as a plain serializable data object, with no
 * logic beyond field getters and setters. The int constants give the values meant for the type and
 * status fields. The linked User, Doctor, DoctorComment and message objects are stored by
 * reference, so Java serialization of a Conversation succeeds only if each of them is serializable
 * too.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Conversation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Values for the type field. Nothing in the setter checks them, and a new object's type is 0,
     * so it reads as TYPE_MSG until set.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_PHONE = 1;

    /**
     * 持续中
     */
    public static final int S_CONTINUANCE = 0;
    /**
     * Values for the status field. Since status starts at 0, a freshly built conversation counts
     * as S_CONTINUANCE until setStatus is called.
     */
    public static final int S_FINISH = 1;

    private String id;
    private User cs_user;
    private Doctor doctor_user;
    private String comment_start_time;
    private String comment_end_time;
    /**
     * Kept as text exactly as supplied. No parsing or number check happens here, so callers must
     * convert it themselves.
     */
    private String cost;


    private String orderNo;
    /**
     * Null until setChatMsgs is called. The getter hands back the same list object, so adding to
     * it changes this conversation's messages directly.
     */
    private ArrayList<ChatMsgEntity> chatMsgs;
    private int status;
    private DoctorComment comment;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getCs_user() {
        return cs_user;
    }

    public void setCs_user(User cs_user) {
        this.cs_user = cs_user;
    }

    public Doctor getDoctor_user() {
        return doctor_user;
    }

    public void setDoctor_user(Doctor doctor_user) {
        this.doctor_user = doctor_user;
    }

    public String getComment_start_time() {
        return comment_start_time;
    }

    public void setComment_start_time(String comment_start_time) {
        this.comment_start_time = comment_start_time;
    }

    public String getComment_end_time() {
        return comment_end_time;
    }

    public void setComment_end_time(String comment_end_time) {
        this.comment_end_time = comment_end_time;
    }


    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ArrayList<ChatMsgEntity> getChatMsgs() {
        return chatMsgs;
    }

    public void setChatMsgs(ArrayList<ChatMsgEntity> chatMsgs) {
        this.chatMsgs = chatMsgs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DoctorComment getComment() {
        return comment;
    }

    public void setComment(DoctorComment comment) {
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }




}
