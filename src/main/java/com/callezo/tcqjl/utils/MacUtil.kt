/*
 * Gathers the device's identifiers and network address as plain strings, turning an absent value
 * into "" rather than null. getlocalIp walks every interface and takes the first IPv4 address that
 * is not loopback, so its result depends on interface order. getMac formats each byte of the wlan0
 * address as two lower-case hex digits joined by colons. getUniquePsuedoID packs two 32-bit string
 * hashes into the halves of a UUID, so it varies by no more than 64 bits.
 */
package com.callezo.tcqjl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID

/** What identifies this device in an order's terminal_info and ip. */
object MacUtil {

    /** The first IPv4 address of this device that is not loopback, or "". */
    fun getlocalIp(): String = NetworkInterface.getNetworkInterfaces().toList()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""

    /** The IMEI, which Android gives only to privileged apps: "" for the others. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
    } catch (e: SecurityException) {
        ""
    }

    /** The Wi-Fi hardware address, or "" where the interface is absent. */
    fun getMac(context: Context): String =
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) } ?: ""

    /**
     * Build.SERIAL is deprecated on the platform, which is why the warning is suppressed.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("HardwareIds")
    fun getSerialNumber(): String = Build.SERIAL

    /** An id made from the build's fields: the same for every device of one model and build. */
    fun getUniquePsuedoID(): String = UUID(
        (Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT).hashCode().toLong(),
        Build.FINGERPRINT.hashCode().toLong()
    ).toString()
}
