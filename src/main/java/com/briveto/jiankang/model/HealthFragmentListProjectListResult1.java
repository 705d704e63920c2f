/*
 * Holds a result made of a status, a description and a list of row records, each record being a
 * flat set of text fields with a getter and setter per field. Nothing here parses, validates or
 * converts values: a setter stores exactly what it is given, and a getter returns the same
 * reference. The outer object and each row are independent holders that share no state, so fields
 * can be filled in any order.
 */
package com.briveto.jiankang.model;

import java.util.List;

/**
 * A new instance has every field null until its setter is called, so callers reading status, desc
 * or rows must allow for null.
 */
public class HealthFragmentListProjectListResult1 {

    /**
     * Kept as text rather than a number or flag, so any comparison against an expected status is a
     * string comparison done by the caller.
     */
    private String status;
    private String desc;
    /**
     * Null until setRows is called; an empty list and a missing list are different states that
     * this class does not merge.
     */
    private List<RowsBean> rows;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up here; passing null clears the rows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested type, so a row can be created and filled without an outer instance; it keeps
     * no link back to the list that holds it.
     */
    public static class RowsBean {

        private String project_id;
        private String project_title;
        private String parent_title;
        private String target_title;
        private String type_id;
        private String project_describe;
        private String doctor_user_id;
        private String doctor_user_name;
        /**
         * Held as text even though it reads like a count, so a caller needing arithmetic or
         * numeric ordering must parse it and handle null or non-numeric values.
         */
        private String question_number;
        private String status;
        private String create_date;
        private String create_by;
        private String last_update_date;
        private String last_update_by;
        private String delflag;
        private String project_pic;
        /**
         * Also text, so sorting rows by this value compares strings: "10" orders before "9" unless
         * the caller parses it first.
         */
        private String sort;
        /**
         * Separate from the outer desc; setting one never affects the other.
         */
        private String desc1;

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getParent_title() {
            return parent_title;
        }

        public void setParent_title(String parent_title) {
            this.parent_title = parent_title;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public String getDoctor_user_name() {
            return doctor_user_name;
        }

        public void setDoctor_user_name(String doctor_user_name) {
            this.doctor_user_name = doctor_user_name;
        }

        public String getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getLast_update_date() {
            return last_update_date;
        }

        public void setLast_update_date(String last_update_date) {
            this.last_update_date = last_update_date;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getLast_update_by() {
            return last_update_by;
        }

        public void setLast_update_by(String last_update_by) {
            this.last_update_by = last_update_by;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public String getDoctor_user_id() {
            return doctor_user_id;
        }

        public void setDoctor_user_id(String doctor_user_id) {
            this.doctor_user_id = doctor_user_id;
        }

        public String getProject_pic() {
            return project_pic;
        }

        public void setProject_pic(String project_pic) {
            this.project_pic = project_pic;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getProject_describe() {
            return project_describe;
        }

        public void setProject_describe(String project_describe) {
            this.project_describe = project_describe;
        }
    }
}
