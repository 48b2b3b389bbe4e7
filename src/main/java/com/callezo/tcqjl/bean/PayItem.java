/*
 * The order sits under data, and every value is a string, amounts and times included, so callers
 * parse them themselves.
 */
package com.callezo.tcqjl.bean;

/**
 * An order from requestPayItem or requestPayOperation: the cashier's fields, or the url of a kspay
 * page.
 */
public class PayItem {
    public Data data;

    public static class Data {
        public String version;
        public String sign_type;
        public String mer_no;
        public String mer_key;
        public String mer_order_no;
        public String create_time;
        public String expire_time;
        public String order_amt;
        public String notify_url;
        public String return_url;
        public String create_ip;
        public String goods_name;
        public String store_id;
        public String product_code;
        public String clear_cycle;
        public String pay_extra;
        public String sign;
        public String url;

        /**
         * Returns the same value as url, through a getter for callers that read it as a property.
         */
        public String get_url() {
            return url;
        }
    }
}
