/*
 * Lombok writes a getter and a setter for every field of the page and of each row at build time.
 * The adapters call these as getName, getPic and getPrice.
 */
package com.briveto.jiankang.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the shop's products, as the server sends it; every field is a String.
 */
@Getter
@Setter
public class HealthShopProductModelResult {

    /**
     * total arrives as text, so paging code must parse it before comparing it with a count.
     */
    private String total;
    private String status;
    private String desc;
    /**
     * This is null when the answer has no rows. The adapters count a null list as zero items.
     */
    private List<RowsBean> rows;

    @Getter
    @Setter
    public static class RowsBean {

        private String id;
        private String name;
        private String pic;
        private String price;
        private String df;
        private String product_desc;
        private String product_describe;
    }
}
