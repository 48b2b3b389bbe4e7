/*
 * Describes the user calls as form or multipart POSTs that answer with RxJava Observables, which
 * send nothing until they are subscribed to. init() builds an implementation on one shared OkHttp
 * client whose interceptor adds the token to every request. Gson then turns each JSON answer into
 * its bean.
 */
package com.callezo.tcqjl.http

import com.callezo.tcqjl.bean.RpUser
import com.callezo.tcqjl.bean.UserDetailBean
import com.callezo.tcqjl.bean.UserEdit
import com.callezo.tcqjl.constant.ApiConfig
import com.callezo.tcqjl.utils.SaveUtil
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The API server's user endpoints. */
interface RetrofitApi {

    /**
     * The token is sent in the form as well as in the header that the client adds.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    fun getUser(@Field("token") token: String?): Observable<RpUser>

    /** Binds the mobile of the parts token, mobile, msg_id and code. */
    @Multipart
    @POST("api/user/update")
    fun userUpdate(@Part parts: List<MultipartBody.Part>): Observable<UserEdit>

    /** Deletes the account. */
    @FormUrlEncoded
    @POST("api/user/delete")
    fun logout(@Field("token") token: String?, @Field("id") id: String): Observable<UserEdit>

    /** Moves the account of id_code to this device, given its mobile, msg_id and code. */
    @FormUrlEncoded
    @POST("api/user/updateidcode")
    fun updateidcode(@FieldMap map: Map<String, String>): Observable<UserEdit>

    /** Logs in by device (channel, mobile_code, app_id): the answer carries the token. */
    @FormUrlEncoded
    @POST("api/user/new_sub")
    fun new_sub(@FieldMap map: Map<String, String>): Observable<UserDetailBean>

    companion object {
        /** Each request carries the stored token in the header "token", which names this device's login. */
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = SaveUtil.getToken()
            // The token is read on each request rather than when the client is built, so a token
            // saved after init() still goes out. With no token stored, the request is sent
            // unchanged.
            chain.proceed(
                if (token == null) chain.request() else chain.request().newBuilder().header("token", token).build()
            )
        }.build()

        // Each call builds a new Retrofit on the shared client. The base address must end in a
        // slash, which Retrofit requires.
        fun init(): RetrofitApi = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(RetrofitApi::class.java)
    }
}
