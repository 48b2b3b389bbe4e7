/*
 * channel is a list of entries, each holding the WeChat route in pay_wx and the Alipay route in
 * pay_ali.
 */
package com.callezo.tcqjl.bean;

import java.util.List;

/**
 * requestVipData: which channel takes WeChat and Alipay payments ("primeval", "alipay" or a
 * cashier's merchant type).
 */
public class PayDataBean {
    public List<Channel> channel;

    public static class Channel {
        public String pay_wx;
        public String pay_ali;
    }
}
