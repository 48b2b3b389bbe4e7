// Billing stand-in for the WeChat SDK: a WeChat that is installed and takes every request, and
// never pays or calls back. It keeps what it was handed for tests to read.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    /** Every request sent, in order. */
    public static final List<BaseReq> sent = new CopyOnWriteArrayList<>();
    /** The app ids registered, in order. */
    public static final List<String> registered = new CopyOnWriteArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                // Fixed here; the SDK reads this from the installed WeChat, giving 0 when none is.
                return 0x28000000;
            }

            @Override
            public boolean registerApp(String id) {
                return registered.add(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return sent.add(req);
            }
        };
    }
}
