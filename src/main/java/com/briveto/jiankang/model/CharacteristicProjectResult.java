/*
 * Holds one page of project records, with paging counters, a status and a description around a
 * list of rows; Lombok generates the accessors.
 */
package com.briveto.jiankang.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok adds a getter and setter for each non-static field and keeps underscores, so cur_page
 * becomes getCur_page and setCur_page.
 */
@Getter
@Setter
public class CharacteristicProjectResult {

    public static final long serialVersionUID = 0L;
    /**
     * Counts and page numbers are kept as strings, so any arithmetic needs parsing first.
     */
    private String total;
    private String cur_page;
    private String total_page;
    private String remain_page;
    private String start_num;
    private String end_num;
    private String status;
    private String desc;
    /**
     * Stays null until a setter or mapper fills it.
     */
    private List<RowsBean> rows;

    @Getter
    @Setter
    public static class RowsBean {

        public static final long serialVersionUID = 0L;
        private String desc1;
        private String status;
        private String delflag;
        private String hospital_depart_id;
        private String project_title;
        private String target_title;
        private String project_pic;
        private String work_time;
        private String sort;
        private String doctor_user_name;
        private String depart_name;
        private String last_update_date;
        private String project_id;
        private String create_date;
        private String doctor_user_id;
        private String desc2;
        private String desc3;
        private String desc4;
        private String create_by;
        private String last_update_by;

        private String hotline;
    }
}
