/*
 * status gives the outcome, and data holds the strings that fill a PayReq, all kept as text so
 * they pass through unchanged.
 */
package com.callezo.tcqjl.bean;

/**
 * requestOrder for WeChat: the prepay fields of a PayReq.
 */
public class WeChatBean {
    public int status;
    public Data data;

    public static class Data {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String packageValue;
        public String sign;
    }
}
