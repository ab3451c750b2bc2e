/*
 * Declares the Retrofit POST endpoints of the shop backend. Each one takes the Authorization
 * header value and a prebuilt RequestBody. Three result styles are mixed: Call, which the caller
 * executes or enqueues; RxJava Single, which sends the request on subscription; and methods that
 * take a Kotlin Continuation and return Object, the compiled form of a suspend function returning
 * a retrofit Response. Paths that start with a slash resolve against the host root. The others
 * resolve relative to the base URL's path, so where a relative path lands depends on the base URL
 * of the client that creates the service.
 */
package app.api;

import okhttp3.RequestBody;

import io.reactivex.Single;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import network.dropshop.pachistaka.model.ClearPaymentDueModel;
import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.CreateOrder;
import network.dropshop.pachistaka.model.CreditOrders;
import network.dropshop.pachistaka.model.DefaultResponseModel;
import network.dropshop.pachistaka.model.HomeAPISGenericModel;
import network.dropshop.pachistaka.model.HomeBrandsDataModel;
import network.dropshop.pachistaka.model.HomeData;
import network.dropshop.pachistaka.model.Inventory;
import network.dropshop.pachistaka.model.PaymentOfferAPI;
import network.dropshop.pachistaka.model.ProductsDataModel;
import network.dropshop.pachistaka.model.ReturnOrder;
import network.dropshop.pachistaka.model.Search;
import network.dropshop.pachistaka.model.ShopApi;
import network.dropshop.pachistaka.model.ValidCoupon;
import network.dropshop.pachistaka.model.VerificationResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation with create(ShopApiService.class), and the implementation
 * also covers everything inherited from ShopApiCoroutines.
 */
public interface ShopApiService extends ShopApiCoroutines {

    /**
     * Call form of the shop details request; getShopDetailsSuspend and getShopDetailsFlow send the
     * same path.
     */
    @POST("api/v1/shop/details")
    Call<ShopApi> getShopDetails(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    /**
     * Suspend form: because the declared result is Response, an HTTP error status comes back as a
     * Response with that code rather than as a thrown exception.
     */
    @POST("api/v1/shop/details")
    Object getShopDetailsSuspend(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<ShopApi>> cont
    );

    @POST("api/v1/products")
    Single<ProductsDataModel> getProducts(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    @POST("api/v1/offers")
    Object getOffers(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<CouponsAndOffers>> cont
    );

    /**
     * The leading slash makes this path, and every other slashed one here, replace any path
     * segments of the base URL instead of being appended to them.
     */
    @POST("/api/v1/credit/orders")
    Object getCreditOrders(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<CreditOrders>> cont
    );

    @POST("CreateOrderPay")
    Single<CreateOrder> createOrderPay(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    @POST("GetPaymentOffer")
    Single<PaymentOfferAPI> getPaymentOffer(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    /**
     * encoded = true inserts the caller's path verbatim, so a value such as a/b/c keeps its
     * slashes instead of having them escaped to %2F; fetchHomeBrands builds its URL the same way
     * but parses the reply as HomeBrandsDataModel.
     */
    @POST("{path}")
    Single<HomeAPISGenericModel> fetchHomeApi(
            @Header("Authorization") String token,
            @Body RequestBody data,
            @Path(encoded = true, value = "path") String path
    );

    /**
     * The caller supplies Content-Type on each call here; validateCoupon sends the identical
     * request.
     */
    @POST("pachistaka/api/v2/offers/check")
    Single<ValidCoupon> checkOffer(
            @Header("Authorization") String token,
            @Header("Content-Type") String contentType,
            @Body RequestBody data
    );

    @POST("api/v1/config/all")
    Single<HomeData> getConfigAll(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    @POST("{path}")
    Single<HomeBrandsDataModel> fetchHomeBrands(
            @Header("Authorization") String token,
            @Body RequestBody data,
            @Path(encoded = true, value = "path") String path
    );

    @POST("api/v1/checkInventory")
    Single<Inventory> checkInventory(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    @POST("elkWrapper")
    Call<Search> searchElk(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    @POST("api/v1/order/create")
    Single<CreateOrder> createOrder(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    @POST("/api/v1/order/insertCart")
    Object insertCart(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<DefaultResponseModel>> cont
    );

    @POST("returnOrderAPI")
    Object returnOrder(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<ReturnOrder>> cont
    );

    @POST("/api/v1/order/cancel")
    Object cancelOrder(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<DefaultResponseModel>> cont
    );

    @POST("/api/v1/submitCreditApplication")
    Object submitCreditApplication(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<DefaultResponseModel>> cont
    );

    @POST("/api/v1/doc/verify")
    Object verifyDocument(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<VerificationResponse>> cont
    );

    @POST("/api/v1/address")
    Object addAddress(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<DefaultResponseModel>> cont
    );

    @POST("api/v1/clearPaymentDues")
    Call<ClearPaymentDueModel> clearPaymentDues(
            @Header("Authorization") String token,
            @Body RequestBody data
    );

    @POST("json")
    Call<Object> postJson(@QueryMap HashMap<String, String> headers);

    /**
     * Same path as getShopDetails, in the Continuation form used by the shop-details flow.
     */
    @POST("api/v1/shop/details")
    Object getShopDetailsFlow(
            @Header("Authorization") String auth,
            @Body RequestBody body,
            Continuation<? super Response<ShopApi>> cont
    );

    /**
     * Same path and reply as checkOffer.
     */
    @POST("pachistaka/api/v2/offers/check")
    Single<ValidCoupon> validateCoupon(
            @Header("Authorization") String token,
            @Header("Content-Type") String contentType,
            @Body RequestBody data
    );

    /**
     * Same path and reply as getConfigAll.
     */
    @POST("api/v1/config/all")
    Single<HomeData> getHomeData(
            @Header("Authorization") String token,
            @Body RequestBody data
    );
}
