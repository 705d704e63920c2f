/*
 * Holds a response made of a status string, a description string and a list of row records, where
 * each row carries identifiers, titles, ordering, audit and flag values, all as strings. There is
 * no logic beyond plain getters and setters, and none of them validate or convert anything. No
 * field has a default, so every value is null until its setter runs, including the row list.
 */
package com.briveto.jiankang.model;

import java.util.List;

public class LittleIllnessResult {

    /**
     * Kept as raw text and never interpreted here, so any meaning of particular status values has
     * to be decided by the code that reads it.
     */
    private String status;
    private String desc;
    /**
     * setRows stores the caller's list reference itself, so later additions or removals on that
     * list show through getRows. The list may be null or empty.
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declared static so rows can be created without an enclosing result object. Each row is an
     * independent mutable bean with no equality or ordering defined.
     */
    public static class RowsBean {

        private String quest_title;
        /**
         * Stored as given, with nothing checking that it matches the quest_id of any row in the
         * same list.
         */
        private String parent_quest_id;
        private String sort;
        private String type_id;
        private String target_title;
        private String parent_quest_title;
        private String quest_id;
        private String ent_id;
        /**
         * Dates are plain strings with no format enforced, so comparing or sorting them relies
         * entirely on whatever text was set.
         */
        private String create_date;
        private String create_by;
        private String quest_desc;
        private String last_update_date;
        private String status;
        /**
         * Any string is accepted and nothing in this class filters rows on it.
         */
        private String delflag;
        private String last_update_by;
        private String target_id;
        private String quest_pic;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getQuest_desc() {
            return quest_desc;
        }

        public void setQuest_desc(String quest_desc) {
            this.quest_desc = quest_desc;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getQuest_title() {
            return quest_title;
        }

        public void setQuest_title(String quest_title) {
            this.quest_title = quest_title;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public String getLast_update_date() {
            return last_update_date;
        }

        public void setLast_update_date(String last_update_date) {
            this.last_update_date = last_update_date;
        }

        /**
         * Returned as text rather than a number, so comparing two values as strings orders "10"
         * before "9".
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getParent_quest_id() {
            return parent_quest_id;
        }

        public void setParent_quest_id(String parent_quest_id) {
            this.parent_quest_id = parent_quest_id;
        }

        public String getLast_update_by() {
            return last_update_by;
        }

        public void setLast_update_by(String last_update_by) {
            this.last_update_by = last_update_by;
        }

        public String getParent_quest_title() {
            return parent_quest_title;
        }

        public void setParent_quest_title(String parent_quest_title) {
            this.parent_quest_title = parent_quest_title;
        }

        public String getQuest_id() {
            return quest_id;
        }

        public void setQuest_id(String quest_id) {
            this.quest_id = quest_id;
        }

        public String getQuest_pic() {
            return quest_pic;
        }

        public void setQuest_pic(String quest_pic) {
            this.quest_pic = quest_pic;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getEnt_id() {
            return ent_id;
        }

        public void setEnt_id(String ent_id) {
            this.ent_id = ent_id;
        }
    }
}
