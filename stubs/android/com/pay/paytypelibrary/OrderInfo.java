// Billing stand-in for the cashier SDK: the order that its screen hands back in a result intent.
package com.pay.paytypelibrary;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public String tokenId;
    public String tradeNo;
    public String sandTn;
    public String tradeUrl;
    public String wxAppId;
    public String ghOriId;
    public String pathUrl;
    public String miniProgramType;
}
