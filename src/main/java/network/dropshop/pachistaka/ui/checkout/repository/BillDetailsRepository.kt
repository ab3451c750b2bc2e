package network.dropshop.pachistaka.ui.checkout.repository

import app.api.ShopApiService

import net.jalvovia.c0_2

/**
 * Each function only forwards its arguments to the matching ShopApiService call.
 */
suspend fun getCouponsAndOffersRepo(shopApiService:ShopApiService,customerId:String,cartLineItems:c0_2) = shopApiService.getOffers(customerId,cartLineItems)

suspend fun getShopDetailsRepo(shopApiService:ShopApiService,customerId:String,body: c0_2) = shopApiService.getShopDetailsSuspend(customerId,body)

suspend fun getVerificationResponseRepo(shopApiService:ShopApiService,customerId:String,body: c0_2) = shopApiService.verifyDocument(customerId,body)
