// Stand-in for the app's API server, which can't be had: a small working replacement on this
// machine's loopback address that keeps its users, codes and orders in memory. Its membership
// levels and settings come from server.json beside it. It is a billing stand-in too: orders are
// recorded unpaid, nothing pays them, and member_time never moves by itself.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.random.Random

class ApiServer {

    class User(val id: Int, var name: String, val invite_code: String, @Transient var device: String) {
        var avatar = ""
        var member_time = 0L
        var mobile = ""
    }

    class Order(val no: String, val userId: Int, val level: Map<String, Any?>, val merchantType: String, val payType: Int)

    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:${http.address.port}/"

    val users = mutableMapOf<Int, User>()
    private val tokens = mutableMapOf<String, Int>()
    /** msg_id to the mobile and the code sent to it; reset() drops them. */
    val codes = mutableMapOf<String, Pair<String, String>>()
    val orders = mutableListOf<Order>()
    /** The membership levels on sale, and the server's settings; reset() reloads both from server.json. */
    val levels = mutableListOf<Map<String, Any?>>()
    val settings = mutableMapOf<String, String>()
    private var nextId = 10001

    private val routes: Map<String, (Map<String, String>, String?) -> Map<String, Any?>> = mapOf(
        "api/user/new_sub" to { p, _ -> login(p["mobile_code"].orEmpty()) },
        "api/user/detail" to { p, _ -> withUser(p) { ok(mapOf("user" to it)) } },
        "api/user/info" to { p, _ -> withUser(p) { ok(it) } },
        "api/sms/send" to { p, _ -> sendCode(p["mobile"].orEmpty()) },
        "api/user/update" to { p, _ -> withUser(p) { bindMobile(it, p) } },
        "api/user/updateidcode" to { p, token -> (p + ("token" to token.orEmpty())).let { q -> withUser(q) { moveAccount(it, q) } } },
        "api/user/edit" to { p, _ -> withUser(p) { rename(it, p["name"].orEmpty()) } },
        "api/user/delete" to { p, _ -> withUser(p) { delete(it, p["id"]) } },
        "api/user/logout" to { p, _ -> withUser(p) { delete(it, p["id"]) } },
        "api/vip/list" to { _, _ -> ok(mapOf("member_list" to levels)) },
        "api/pay/channel" to { _, _ -> ok(mapOf("pay_status" to settings["merchant_type"])) },
        "api/pay/data" to { _, _ ->
            mapOf("status" to 1, "channel" to listOf(mapOf("pay_wx" to settings["pay_wx"], "pay_ali" to settings["pay_ali"])))
        },
        "api/pay/config" to { _, _ -> configFields() + ("status" to 1) },
        "api/pay/order" to { p, _ -> withOrder(p) { prepay(it) } },
        "api/pay/item" to { p, _ -> withOrder(p) { ok(cashierFields(it, p["ip"])) } },
        "api/pay/operation" to { p, _ ->
            withOrder(p) { order ->
                // The kspay page of the order; none when the server has no kspay page set.
                val page = settings["kspay_path"].orEmpty()
                ok(cashierFields(order, p["ip"]) + ("url" to if (page.isEmpty()) "" else "$url$page?order=${order.no}"))
            }
        },
    )

    init {
        reset()
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
    }

    fun reset() {
        codes.clear()
        val data: Map<String, Any?> = gson.fromJson(
            javaClass.getResource("/server.json")!!.readText(), object : TypeToken<Map<String, Any?>>() {}.type
        )
        @Suppress("UNCHECKED_CAST")
        levels.apply { clear(); addAll(data["levels"] as List<Map<String, Any?>>) }
        @Suppress("UNCHECKED_CAST")
        settings.apply { clear(); putAll(data["settings"] as Map<String, String>) }
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        if (path == settings["kspay_path"]) {
            return answer(exchange, "text/html; charset=utf-8", "<html><body>订单 ${exchange.requestURI.query} 待支付</body></html>".toByteArray())
        }
        if (path == AVATAR) return answer(exchange, "image/png", javaClass.getResource("/$AVATAR")!!.readBytes())
        val route = routes[path] ?: return exchange.sendResponseHeaders(404, -1)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val params = when {
            type.startsWith("application/json") -> gson.fromJson<Map<String, Any?>>(body, Map::class.java)
                .filterValues { it != null }.mapValues { it.value.toString() }
            type.startsWith("multipart/form-data") -> multipart(body, type.substringAfter("boundary="))
            else -> body.split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        }
        answer(exchange, "application/json; charset=utf-8", gson.toJson(route(params, exchange.requestHeaders.getFirst("token"))).toByteArray())
    }

    private fun answer(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun multipart(body: String, boundary: String): Map<String, String> =
        body.split("--$boundary").mapNotNull { part ->
            val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()

    private fun ok(data: Any?, result: String = "成功") = mapOf("status" to 1, "result" to result, "data" to data)

    private fun fail(result: String) = mapOf("status" to 0, "result" to result)

    private fun withUser(p: Map<String, String>, action: (User) -> Map<String, Any?>): Map<String, Any?> {
        val user = tokens[p["token"]]?.let { users[it] } ?: return fail("登录已失效，请重新登录")
        return action(user)
    }

    /** Finds or makes the user of this device, with the avatar this server serves, and gives it a new token. */
    private fun login(device: String): Map<String, Any?> {
        if (device.isEmpty()) return fail("缺少设备码")
        val user = users.values.firstOrNull { it.device == device }
            ?: User(nextId, "用户$nextId", randomCode(), device).also { it.avatar = url + AVATAR; users[nextId++] = it }
        val token = UUID.randomUUID().toString()
        tokens[token] = user.id
        return ok(mapOf("token" to token, "user" to user))
    }

    /** In place of an SMS, prints the code. */
    private fun sendCode(mobile: String): Map<String, Any?> {
        if (!mobile.matches(Regex("1\\d{10}"))) return fail("手机号格式不正确")
        val msgId = UUID.randomUUID().toString()
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes[msgId] = mobile to code
        println("[stub server] code for $mobile: $code")
        return ok(mapOf("msg_id" to msgId))
    }

    private fun codeMatches(p: Map<String, String>) = codes[p["msg_id"]] == (p["mobile"] to p["code"])

    private fun bindMobile(user: User, p: Map<String, String>): Map<String, Any?> {
        if (!codeMatches(p)) return fail("验证码错误")
        codes.remove(p["msg_id"])
        user.mobile = p.getValue("mobile")
        return ok(null, "绑定成功")
    }

    /** Moves the account of id_code (its invite code) to the device of this token, given its mobile and code. */
    private fun moveAccount(current: User, p: Map<String, String>): Map<String, Any?> {
        val target = users.values.firstOrNull { it.invite_code == p["id_code"] } ?: return fail("ID不存在")
        if (target.mobile.isEmpty() || target.mobile != p["mobile"] || !codeMatches(p)) return fail("手机号或验证码错误")
        codes.remove(p["msg_id"])
        target.device = current.device.also { current.device = "" }
        tokens[p.getValue("token")] = target.id
        return ok(null, "已更换")
    }

    private fun rename(user: User, name: String): Map<String, Any?> {
        if (name.isBlank()) return fail("昵称不能为空")
        user.name = name
        return ok(null, "修改成功")
    }

    private fun delete(user: User, id: String?): Map<String, Any?> {
        if (id != user.id.toString()) return fail("账号不符")
        users.remove(user.id)
        tokens.values.removeAll { it == user.id }
        return ok(null, "注销成功")
    }

    /** Records an unpaid order of level_id for the token's user. */
    private fun withOrder(p: Map<String, String>, action: (Order) -> Map<String, Any?>) = withUser(p) { user ->
        val level = levels.firstOrNull { it["id"].toString() == p["level_id"] }
            ?: return@withUser fail("没有这个会员等级")
        val no = SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "%04d".format(orders.size + 1)
        action(Order(no, user.id, level, p["merchant_type"].orEmpty(), p["pay_type"]?.toIntOrNull() ?: 0).also { orders.add(it) })
    }

    /** WeChat's prepay fields for pay_type 1, or an Alipay order body for pay_type 2, each signed. */
    private fun prepay(order: Order): Map<String, Any?> {
        val fields = if (order.payType == 1) mapOf(
            "appId" to settings["wx_app_id"], "partnerId" to settings["wx_mch_id"], "prepayId" to "wx" + order.no,
            "nonceStr" to UUID.randomUUID().toString().replace("-", ""),
            "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay"
        ) else mapOf(
            "app_id" to settings["ali_app_id"], "method" to "alipay.trade.app.pay", "out_trade_no" to order.no,
            "total_amount" to order.level["money"], "subject" to order.level["title"]
        )
        val signed = fields + ("sign" to sign(fields))
        return ok(if (order.payType == 1) signed else mapOf("body" to signed.entries.joinToString("&") { "${it.key}=${it.value}" }))
    }

    private fun cashierFields(order: Order, ip: String?): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val time = SimpleDateFormat("yyyyMMddHHmmss")
        val fields = mapOf(
            "version" to "10", "sign_type" to "MD5", "mer_no" to settings["mer_no"], "mer_key" to settings["mer_key"],
            "mer_order_no" to order.no, "create_time" to time.format(Date(now)), "expire_time" to time.format(Date(now + 1_800_000)),
            "order_amt" to order.level["money"], "notify_url" to "${url}pay/notify", "return_url" to "", "create_ip" to ip.orEmpty(),
            "goods_name" to order.level["title"], "store_id" to settings["store_id"],
            "product_code" to if (order.payType == 1) "02010005" else "02020004", "clear_cycle" to "3",
            "pay_extra" to gson.toJson(configFields().filterKeys { it in setOf("mer_app_id", "openid", "buyer_id", "wx_app_id") })
        )
        return fields + ("sign" to sign(fields))
    }

    private fun configFields() = settings.filterKeys {
        it in setOf("mer_app_id", "openid", "buyer_id", "wx_app_id", "gh_ori_id", "path_url", "miniProgramType",
            "accsplit_flag", "jump_scheme", "activity_no", "benefit_amount")
    }

    /** MD5 of the non-empty fields sorted by key, as k=v joined by &, with the merchant key at the end. */
    private fun sign(fields: Map<String, Any?>): String {
        val text = fields.filterValues { it != null && it != "" }.toSortedMap().entries
            .joinToString("&") { "${it.key}=${it.value}" } + "&key=" + settings["mer_key"]
        return "%032X".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
    }

    private fun randomCode() = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")

    companion object {
        /** The one avatar picture, avatar.png beside server.json. */
        const val AVATAR = "avatar.png"

        /** One server for this JVM, started on first use, with api.base pointed at it. */
        val shared: ApiServer by lazy { ApiServer().also { System.setProperty("api.base", it.url) } }
    }
}
