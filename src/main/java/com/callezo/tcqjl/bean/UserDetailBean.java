/*
 * Wraps token and user inside data, alongside the outcome in status and result.
 */
package com.callezo.tcqjl.bean;

/**
 * requestGetUserDetail, and the device login RetrofitApi.new_sub, which also carries the token.
 * member_time is the end of membership in seconds, 0 for none.
 */
public class UserDetailBean {
    public int status;
    public String result;
    public DataBean data;

    public static class DataBean {
        public String token;
        public User user;
    }

    public static class User {
        public int id;
        public String name;
        public String avatar;
        /**
         * Counted in seconds, while DateUtil.TimeYMD reads milliseconds, so multiply by 1000
         * first: 1700000000 becomes 1700000000000.
         */
        public long member_time;
        public String invite_code;
    }
}
