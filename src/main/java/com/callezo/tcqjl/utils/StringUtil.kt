/*
 * Formats amounts for display by rounding half up to two decimals without exponent notation, so
 * 12.345 gives 12.35 and 1E+3 gives 1000.00.
 */
package com.callezo.tcqjl.utils

import java.math.RoundingMode

object StringUtil {

    /** An amount with two decimals ("30" gives "30.00"); what is not a number stays as it is. */
    fun ifMoney(money: String): String =
        money.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: money
}
