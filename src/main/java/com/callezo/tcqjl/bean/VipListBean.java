/*
 * data is read through getData, and member_list holds one entry per level, with its prices as
 * strings and day_time as a whole number.
 */
package com.callezo.tcqjl.bean;

import java.util.List;

/**
 * requestVipList: the membership levels on sale.
 */
public class VipListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<MemberListBean> member_list;

        public static class MemberListBean {
            public int id;
            public String title;
            public String money;
            public String original_money;
            public int day_time;
        }
    }
}
