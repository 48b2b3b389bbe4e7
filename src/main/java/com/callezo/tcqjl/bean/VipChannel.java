/*
 * pay_status sits under data and is kept as a string, beside the int status.
 */
package com.callezo.tcqjl.bean;

/**
 * requestPayChannel: the merchant type that orders are sent with.
 */
public class VipChannel {
    public int status;
    public Data data;

    public static class Data {
        public String pay_status;
    }
}
