/*
 * status and result give the outcome, and data holds the user with mobile as a string.
 */
package com.callezo.tcqjl.bean;

/**
 * RetrofitApi.getUser: the user's bound mobile, empty when none is bound.
 */
public class RpUser {
    public int status;
    public String result;
    public DataBean data;

    public static class DataBean {
        public String mobile;
    }
}
