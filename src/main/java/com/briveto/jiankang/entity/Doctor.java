/*
 * Extends BasePerson with a doctor's profile text, online and phone status, the prices for message
 * and phone consultations, a section, identity and credential numbers with matching picture
 * strings, and a favourite flag. Everything is reached through plain getters and setters that
 * store values unchanged. There is no validation and no call order to follow. Serialization
 * depends on BasePerson and Sections being serializable as well.
 */
package com.briveto.jiankang.entity;

import java.io.Serializable;

public class Doctor extends BasePerson implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The offline and online values match the status field. Because status is initialised to 0, a
     * new Doctor reads as offline.
     */
    public static final int offline = 0;
    public static final int online = 1;
    public static final int uncollect=0;
    public static final int collect=1;

    private String desc;//说明
    private int status = 0;//在线状态 0为离线 1为在线
    /**
     * Price for message consultation, kept as a string. The setter takes a lower-case parameter
     * name and assigns it to this capitalised field, and PhoneCost works the same way.
     */
    private String MsgCost;

    private String PhoneCost;
    /**
     * A second status flag for phone consultation, separate from status. It also starts at 0, and
     * no constants are defined for it.
     */
    private int phone_staus=0;

    private Sections section;
    private String shenfenNo;
    private String zhiyeNo;
    private String zigeNo;
    private String shenfenPic;
    private String zhiyePic;
    private String zigePic;
    private String workPic;
    private String specialty;

    /**
     * A boolean with the accessors isCollect and setCollect, so bean-style tools see it as a
     * property named collect. The int constants collect and uncollect are not stored here.
     */
    private boolean isCollect;
    
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgCost() {
        return MsgCost;
    }

    public void setMsgCost(String msgCost) {
        MsgCost = msgCost;
    }


    public Sections getSection() {
        return section;
    }

    public void setSection(Sections section) {
        this.section = section;
    }

    public String getShenfenNo() {
        return shenfenNo;
    }

    public void setShenfenNo(String shenfenNo) {
        this.shenfenNo = shenfenNo;
    }

    public String getZhiyeNo() {
        return zhiyeNo;
    }

    public void setZhiyeNo(String zhiyeNo) {
        this.zhiyeNo = zhiyeNo;
    }

    public String getZigeNo() {
        return zigeNo;
    }

    public void setZigeNo(String zigeNo) {
        this.zigeNo = zigeNo;
    }

    public String getShenfenPic() {
        return shenfenPic;
    }

    public void setShenfenPic(String shenfenPic) {
        this.shenfenPic = shenfenPic;
    }

    public String getZhiyePic() {
        return zhiyePic;
    }

    public void setZhiyePic(String zhiyePic) {
        this.zhiyePic = zhiyePic;
    }

    public String getZigePic() {
        return zigePic;
    }

    public void setZigePic(String zigePic) {
        this.zigePic = zigePic;
    }

    public String getWorkPic() {
        return workPic;
    }

    public void setWorkPic(String workPic) {
        this.workPic = workPic;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getPhone_staus() {
        return phone_staus;
    }

    public void setPhone_staus(int phone_staus) {
        this.phone_staus = phone_staus;
    }

    public String getPhoneCost() {
        return PhoneCost;
    }

    public void setPhoneCost(String phoneCost) {
        PhoneCost = phoneCost;
    }
}
