// Billing stand-in for the WeChat SDK: the base of the requests handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here, unlike the SDK's BaseReq, which declares getType and checkArgs.
 */
public abstract class BaseReq {
}
