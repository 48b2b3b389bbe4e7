// Billing stand-in for the cashier SDK (com.pay.paytypelibrary): it takes the order and returns
// nothing, so no payment completes. It keeps the last order for tests to read.
package com.pay.paytypelibrary;

import android.app.Activity;

public class PayUtil {
    /** The order JSON of the last CashierPay. */
    public static volatile String lastOrder;

    public static void CashierPay(Activity activity, String order) {
        lastOrder = order;
    }
}
