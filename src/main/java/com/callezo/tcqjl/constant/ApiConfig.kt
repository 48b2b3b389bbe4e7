package com.callezo.tcqjl.constant

/** The API server's endpoints, relative to its base address. */
object ApiConfig {

    /**
     * The server's base address: the system property api.base, which the tests and the start
     * command point at the stub server on this machine.
     */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("api.base", "http://localhost:8080/")

    /**
     * The property is read on every call, so OkHttpUtils sees a changed value at once, while
     * RetrofitApi keeps the address it had when init() built it.
     */
    const val requestGetUserDetail = "api/user/detail"
    const val requestExchange = "api/user/exchange"
    const val requestTourist = "api/user/tourist"
    const val requestUserEdit = "api/user/edit"
    const val requestLogout = "api/user/logout"
    const val requestSendCode = "api/sms/send"
    const val requestVipList = "api/vip/list"
    const val requestPayChannel = "api/pay/channel"
    const val requestVipData = "api/pay/data"
    const val requestConfig = "api/pay/config"
    const val requestOrder = "api/pay/order"
    const val requestPayItem = "api/pay/item"
    const val requestPayOperation = "api/pay/operation"
}
