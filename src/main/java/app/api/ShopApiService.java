package app.api;

import net.jalvovia.c0_2;

import ei.p_2;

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

import vm.t_2;

import ym.i_2;
import ym.o_2;
import ym.s_2;
import ym.u_2;

/**
 * Each method binds one endpoint. The caller supplies the Authorization header value on every
 * call, so this interface holds no token.
 */
public interface ShopApiService {

    @o_2("api/v1/shop/details")
    vm.b_2<ShopApi> getShopDetails(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    /**
     * Same path as getShopDetails, but in the Continuation form.
     */
    @o_2("api/v1/shop/details")
    Object getShopDetailsSuspend(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<ShopApi>> cont
    );

    @o_2("api/v1/products")
    p_2<ProductsDataModel> getProducts(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 body
    );

    /**
     * Methods that take a Continuation are coroutine forms: the result comes through it, not
     * through a returned call object.
     */
    @o_2("api/v1/offers")
    Object getOffers(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<CouponsAndOffers>> cont
    );

    @o_2("/api/v1/credit/orders")
    Object getCreditOrders(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<CreditOrders>> cont
    );

    @o_2("CreateOrderPay")
    p_2<CreateOrder> createOrderPay(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    @o_2("GetPaymentOffer")
    p_2<PaymentOfferAPI> getPaymentOffer(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    /**
     * The whole relative path comes from the caller through {path}, so one method serves several
     * endpoints that share HomeAPISGenericModel.
     */
    @o_2("{path}")
    p_2<HomeAPISGenericModel> fetchHomeApi(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data,
            @s_2(encoded = true, value = "path") String path
    );

    /**
     * This is the only method that also takes the Content-Type header value from the caller.
     */
    @o_2("pachistaka/api/v2/offers/check")
    p_2<ValidCoupon> checkOffer(
            @i_2("Authorization") String token,
            @i_2("Content-Type") String contentType,
            @ym.a_2 c0_2 data
    );

    @o_2("api/v1/config/all")
    p_2<HomeData> getConfigAll(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    /**
     * Same {path} pattern as fetchHomeApi, but parsed as HomeBrandsDataModel. Pass only paths that
     * return that shape.
     */
    @o_2("{path}")
    p_2<HomeBrandsDataModel> fetchHomeBrands(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data,
            @s_2(encoded = true, value = "path") String path
    );

    @o_2("api/v1/checkInventory")
    p_2<Inventory> checkInventory(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    @o_2("elkWrapper")
    vm.b_2<Search> searchElk(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    @o_2("api/v1/order/create")
    p_2<CreateOrder> createOrder(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 body
    );

    @o_2("/api/v1/order/insertCart")
    Object insertCart(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<DefaultResponseModel>> cont
    );

    @o_2("returnOrderAPI")
    Object returnOrder(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<ReturnOrder>> cont
    );

    @o_2("/api/v1/order/cancel")
    Object cancelOrder(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<DefaultResponseModel>> cont
    );

    @o_2("/api/v1/submitCreditApplication")
    Object submitCreditApplication(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<DefaultResponseModel>> cont
    );

    @o_2("/api/v1/doc/verify")
    Object verifyDocument(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<VerificationResponse>> cont
    );

    @o_2("/api/v1/address")
    Object addAddress(
            @i_2("Authorization") String auth,
            @ym.a_2 c0_2 body,
            Continuation<? super t_2<DefaultResponseModel>> cont
    );

    @o_2("api/v1/clearPaymentDues")
    vm.b_2<ClearPaymentDueModel> clearPaymentDues(
            @i_2("Authorization") String token,
            @ym.a_2 c0_2 data
    );

    /**
     * Takes a map of values and no body, unlike every other method here.
     */
    @o_2("json")
    vm.b_2<Object> postJson(@u_2 HashMap<String, String> headers);
}
