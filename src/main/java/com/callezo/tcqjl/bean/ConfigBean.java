/*
 * Each field takes the JSON key of its own name, so renaming a field stops it being filled, and
 * every value is kept as a string.
 */
package com.callezo.tcqjl.bean;

/**
 * The cashier settings that requestConfig answers with, which paymentInformation adds to an order.
 */
public class ConfigBean {
    public String mer_app_id;
    public String openid;
    public String buyer_id;
    public String wx_app_id;
    public String gh_ori_id;
    public String path_url;
    public String miniProgramType;
    public String accsplit_flag;
    public String jump_scheme;
    public String activity_no;
    public String benefit_amount;
}
