/*
 * Declares the server's endpoints as Retrofit calls, each a POST relative to the base URL that
 * Http builds with. Every method sends form-encoded fields except getProtocol, which sends none,
 * and updateMyinfo, which sends a multipart map. Each returns an unexecuted Call whose body Gson
 * parses into the named bean, and most of them carry the session token as a field. Nothing is sent
 * until execute or enqueue runs.
 */
package com.next.waywishfulworker.http;

import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.CateBean;
import com.next.waywishfulworker.bean.CityBean;
import com.next.waywishfulworker.bean.FiltersBean;
import com.next.waywishfulworker.bean.ImageNameBean;
import com.next.waywishfulworker.bean.MyCenterBean;
import com.next.waywishfulworker.bean.MyInfoBean;
import com.next.waywishfulworker.bean.MyOrders;
import com.next.waywishfulworker.bean.OrderDetailBean;
import com.next.waywishfulworker.bean.ProtocolBean;
import com.next.waywishfulworker.bean.RegisterBean;
import com.next.waywishfulworker.bean.SystemMessageBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface HttpService {

    //登录注册
    @FormUrlEncoded
    @POST("worker/Login/send_code")
    Call<Bean> sendCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Both password fields are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("worker/Login/reg")
    Call<Bean> reg(@Field("mobile") String mobile, @Field("code") String code,
                   @Field("password") String password, @Field("repassword") String repassword);

    /**
     * Sends the same type field as sendCode together with the received code, and returns
     * RegisterBean rather than Bean.
     */
    @FormUrlEncoded
    @POST("worker/Login/code_login")
    Call<RegisterBean> codelogin(@Field("mobile") String mobile, @Field("type") String type, @Field("code") String code);

    @FormUrlEncoded
    @POST("worker/Login/login")
    Call<RegisterBean> login(@Field("mobile") String mobile, @Field("password") String password);

    @POST("worker/Login/protocol")
    Call<ProtocolBean> getProtocol();

    /**
     * loginCate and loginFilters call the Login path, while cate and filters call the Index path
     * with identical fields and reply types.
     */
    @FormUrlEncoded
    @POST("worker/Login/cate")
    Call<CateBean> loginCate(@Field("token") String token);

    /**
     * pid travels beside type as a plain string field.
     */
    @FormUrlEncoded
    @POST("worker/Login/filters")
    Call<FiltersBean> loginFilters(@Field("token") String token, @Field("type") String type, @Field("pid") String pid);

    //城市 工种
    @FormUrlEncoded
    @POST("worker/Index/city")
    Call<CityBean> getCity(@Field("type") String type, @Field("parent_id") String parent_id);

    /**
     * Looks regions up by name and returns the same CityBean list as getCity, which instead walks
     * the tree by type and parent_id.
     */
    @FormUrlEncoded
    @POST("worker/Index/search_city")
    Call<CityBean> searchCity(@Field("name") String name);

    @FormUrlEncoded
    @POST("worker/Index/cate")
    Call<CateBean> cate(@Field("token") String token);

    @FormUrlEncoded
    @POST("worker/Index/filters")
    Call<FiltersBean> filters(@Field("token") String token, @Field("type") String type, @Field("pid") String pid);

    /**
     * Maps a uid, sent as a string, to a display name.
     */
    @FormUrlEncoded
    @POST("worker/Index/image_name")
    Call<ImageNameBean> GetRImageName(@Field("uid") String uid);

    //个人中心
    @FormUrlEncoded
    @POST("worker/User/index")
    Call<MyCenterBean> UserIndex(@Field("token") String token);

    @FormUrlEncoded
    @POST("worker/User/info")
    Call<MyInfoBean> getMyInfo(@Field("token") String token);

    /**
     * Multipart: each map key becomes a part name and each RequestBody a part, so every field,
     * including any token, must be put into the map as an entry.
     */
    @Multipart
    @POST("worker/User/update_info")
    Call<Bean> updateMyinfo(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("worker/User/set_pass")
    Call<Bean> setPass(@Field("token") String token, @Field("pass") String pass);

    /**
     * Sends region ids, not names.
     */
    @FormUrlEncoded
    @POST("worker/User/change_city")
    Call<Bean> changeCity(@Field("token") String token, @Field("province_id") String province_id, @Field("city_id") String city_id);

    @FormUrlEncoded
    @POST("worker/User/update_name")
    Call<Bean> updateName(@Field("token") String token, @Field("name") String name);

    @FormUrlEncoded
    @POST("worker/User/change_phone")
    Call<Bean> changePhone(@Field("token") String token, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Login and pay passwords change through separate paths with the same oldpass/newpass fields.
     */
    @FormUrlEncoded
    @POST("worker/User/change_password")
    Call<Bean> changePassword(@Field("token") String token, @Field("oldpass") String oldpass, @Field("newpass") String newpass);

    @FormUrlEncoded
    @POST("worker/User/change_pay_pass")
    Call<Bean> changePayPass(@Field("token") String token, @Field("oldpass") String oldpass, @Field("newpass") String newpass);

    /**
     * type_ids is a single string, so several work types must be joined into one value before
     * sending.
     */
    @FormUrlEncoded
    @POST("worker/User/change_type")
    Call<Bean> changeWorkType(@Field("token") String token, @Field("type_ids") String type_ids);

    @FormUrlEncoded
    @POST("worker/User/message")
    Call<SystemMessageBean> messageList(@Field("token") String token);

    //订单
    @FormUrlEncoded
    @POST("worker/Grab/grab")
    Call<Bean> goOrder(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    /**
     * The hall detail needs id and type; myOrderDetail needs only id, yet both return
     * OrderDetailBean.
     */
    @FormUrlEncoded
    @POST("worker/Grab/detail")
    Call<OrderDetailBean> orderDetail(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    /**
     * page and state go as strings, so numbers are converted before the call.
     */
    @FormUrlEncoded
    @POST("worker/Grab/my_order")
    Call<MyOrders> myOrder(@Field("token") String token, @Field("page") String page, @Field("state") String state);

    /**
     * Takes the same fields as goOrder: token, the order id and the work type.
     */
    @FormUrlEncoded
    @POST("worker/Grab/start")
    Call<Bean> orderStart(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("worker/Grab/my_detail")
    Call<OrderDetailBean> myOrderDetail(@Field("token") String token, @Field("id") String id);

    /**
     * The cancel reason is sent as free text.
     */
    @FormUrlEncoded
    @POST("worker/Grab/cancel")
    Call<Bean> cancelOrder(@Field("token") String token, @Field("id") String id, @Field("reason") String reason);
}
