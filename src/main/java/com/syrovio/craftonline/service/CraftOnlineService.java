/*
 * Static entry point for server calls. One cached APIService is built from the current base URL.
 * Each wrapper creates the matching Call and enqueues it, so results arrive asynchronously through
 * the given Callback. Changing the base URL drops the cache so the next call rebuilds it.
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

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 商城服务器的请求入口
 */
public class CraftOnlineService {

    /**
     * 服务器地址，运行时可用 setBaseUrl 指向别的服务器
     */
    private static String sBaseUrl = "https://www.shop.example/api/";
    /**
     * Built lazily in getApiService and reset to null by setBaseUrl.
     */
    private static APIService sApiService;

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * Synchronized with getApiService, so a rebuild cannot mix the old cache with the new URL.
     * Retrofit requires the URL to end with a slash.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        // Requests already created keep the old server. Only calls made after this use the new
        // URL.
        sApiService = null;
    }

    /**
     * The first call after startup or after setBaseUrl builds Retrofit with a Gson converter.
     * Later calls return the same instance.
     */
    public static synchronized APIService getApiService() {
        if (sApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sApiService = retrofit.create(APIService.class);
        }
        return sApiService;
    }

    /**
     * Every wrapper below follows the same pattern of building and enqueueing at once. Retrofit
     * reports the result or failure to the callback on Android's main thread.
     */
    public static void groupList(String token, Callback<IndexInfo> callback) {
        getApiService().groupList(token).enqueue(callback);
    }

    /**
     * Arguments are passed to the server in the same order as the interface method declares them.
     */
    public static void requestCollection(String token, String usage, String category, String price, String sort,
                                         int page, int pageSize, Callback<TagListInfo> callback) {
        getApiService().requestCollection(token, usage, category, price, sort, page, pageSize).enqueue(callback);
    }

    public static void requestMasterSearch(String token, String initial, String category, String sort,
                                           int page, int pageSize, Callback<TagListInfo> callback) {
        getApiService().requestMasterSearch(token, initial, category, sort, page, pageSize).enqueue(callback);
    }

    /**
     * type selects the kind of item, as listed on the interface method.
     */
    public static void requestDetail(String token, int type, String id, Callback<PaiDetailBean> callback) {
        getApiService().requestDetail(token, type, id).enqueue(callback);
    }

    /**
     * Login needs no token. The response is expected to carry one for later calls.
     */
    public static void login(String phone, String password, Callback<LoginInfo> callback) {
        getApiService().login(phone, password).enqueue(callback);
    }

    public static void mineAccount(String token, Callback<MineAccountInfo> callback) {
        getApiService().mineAccount(token).enqueue(callback);
    }

    public static void cartList(String token, Callback<MyCarList> callback) {
        getApiService().cartList(token).enqueue(callback);
    }

    /**
     * ids is one string of cart entry ids separated by commas.
     */
    public static void deleteCart(String token, String ids, Callback<ValueObject> callback) {
        getApiService().deleteCart(token, ids).enqueue(callback);
    }

    /**
     * cart is sent as a JSON string built by the caller.
     */
    public static void updateCart(String token, String cart, Callback<ValueObject> callback) {
        getApiService().updateCart(token, cart).enqueue(callback);
    }

    /**
     * number is the new count for the cart entry, given by its id.
     */
    public static void updateCartNumber(String token, String id, int number, Callback<AddNumberBean> callback) {
        getApiService().updateCartNumber(token, id, number).enqueue(callback);
    }

    /**
     * The cart string is passed through unchanged, both here and for submitOrder.
     */
    public static void orderSum(String token, String cart, Callback<AddNumberList> callback) {
        getApiService().orderSum(token, cart).enqueue(callback);
    }

    public static void submitOrder(String token, String cart, Callback<SubmitBean> callback) {
        getApiService().submitOrder(token, cart).enqueue(callback);
    }
}
