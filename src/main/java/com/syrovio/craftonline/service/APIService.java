/*
 * Retrofit interface for the shop server. GET calls send the token and filters as query
 * parameters. POST calls send form-encoded fields. Each method returns a Call that runs only when
 * executed or enqueued.
 */
package com.syrovio.craftonline.service;

import com.syrovio.craftonline.bean.AddNumberBean;
import com.syrovio.craftonline.bean.AddNumberList;
import com.syrovio.craftonline.bean.IndexInfo;
import com.syrovio.craftonline.bean.LoginInfo;
import com.syrovio.craftonline.bean.MineAccountInfo;
import com.syrovio.craftonline.bean.MyCarList;
import com.syrovio.craftonline.bean.PaiDetailBean;
import com.syrovio.craftonline.bean.SubmitBean;
import com.syrovio.craftonline.bean.TagListInfo;
import com.syrovio.craftonline.bean.ValueObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商城服务器接口
 */
public interface APIService {

    /**
     * Home-page data: banner slides, categories and channels.
     */
    @GET("index")
    Call<IndexInfo> groupList(@Query("token") String token);

    /**
     * type 1 新闻动态, 2 展览预告
     */
    @GET("news")
    Call<TagListInfo> requestNewsList(@Query("token") String token, @Query("type") int type,
                                      @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * The usage, category, price and sort filters are strings. page and pagesize select the page
     * of results.
     */
    @GET("shop")
    Call<TagListInfo> requestShop(@Query("token") String token, @Query("usage") String usage,
                                  @Query("category") String category, @Query("price") String price,
                                  @Query("sort") String sort, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Same parameters as requestShop, sent to the customize endpoint.
     */
    @GET("customize")
    Call<TagListInfo> requestCustomizeSearch(@Query("token") String token, @Query("usage") String usage,
                                             @Query("category") String category, @Query("price") String price,
                                             @Query("sort") String sort, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Same parameters as requestShop. The classify fragments pass their category code here.
     */
    @GET("collection")
    Call<TagListInfo> requestCollection(@Query("token") String token, @Query("usage") String usage,
                                        @Query("category") String category, @Query("price") String price,
                                        @Query("sort") String sort, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Master search filters by initial, category and sort instead of usage and price.
     */
    @GET("master")
    Call<TagListInfo> requestMasterSearch(@Query("token") String token, @Query("initial") String initial,
                                          @Query("category") String category, @Query("sort") String sort,
                                          @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * type 1 直击收藏, 2 手艺商城, 3 高级定制, 4 展览预告, 5 大师风采, 6 新闻动态, 7 在线拍卖
     */
    @GET("detail")
    Call<PaiDetailBean> requestDetail(@Query("token") String token, @Query("type") int type, @Query("id") String id);

    /**
     * Login sends the phone and password as form fields. It is the only call here without a token.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginInfo> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Account and cart lists send the token as a query parameter.
     */
    @GET("account")
    Call<MineAccountInfo> mineAccount(@Query("token") String token);

    @GET("cart")
    Call<MyCarList> cartList(@Query("token") String token);

    /**
     * ids: 购物车条目id, 逗号分隔
     */
    @FormUrlEncoded
    @POST("cart/delete")
    Call<ValueObject> deleteCart(@Field("token") String token, @Field("ids") String ids);

    /**
     * cart: CarBeans 的 json
     */
    @FormUrlEncoded
    @POST("cart/update")
    Call<ValueObject> updateCart(@Field("token") String token, @Field("cart") String cart);

    /**
     * Sets the count for one cart entry, given by its id.
     */
    @FormUrlEncoded
    @POST("cart/number")
    Call<AddNumberBean> updateCartNumber(@Field("token") String token, @Field("id") String id, @Field("number") int number);

    /**
     * Order sum and submit both send the cart as a form-field string, with the token also as a
     * field.
     */
    @FormUrlEncoded
    @POST("order/sum")
    Call<AddNumberList> orderSum(@Field("token") String token, @Field("cart") String cart);

    @FormUrlEncoded
    @POST("order/submit")
    Call<SubmitBean> submitOrder(@Field("token") String token, @Field("cart") String cart);
}
