/*
 * Handles lifecycle Observer updates for the recent-transactions wallet screen and writes the
 * results back into the fragment that owns it. The kind given at construction picks the flow: 0
 * treats each value as the shop-details resource, and any other kind treats it as the
 * credit-orders resource. The shop flow copies shop, offer and credit fields into the fragment and
 * refreshes its views. The fragment's initialLoad, creditStatus and loadingPayments values then
 * decide whether the shop is reloaded or payments are requested. The orders flow either fills the
 * transactions list or shows its empty text.
 */
package app.wallet.listeners

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import adapters.CreditOrdersAdapter
import app.helpers.Resource2
import app.helpers.ToastUtils

import network.dropshop.pachistaka.model.CreditOrders
import network.dropshop.pachistaka.model.ShopApi
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment
import network.dropshop.pachistaka.utils.Status

// Build type this code was compiled for
private const val BUILD_TYPE = "release"

class RecentTransactionsObserver(val fragment: RecentTransactionsFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                // Values of every kind are cast to Resource2 before any status check, so any other
                // type throws ClassCastException here.
                val black = t as Resource2<*>
                if (black.status == Status.SUCCESS) {
                    Log.i("RecentTransactions","onSuccess: shop details")
                    try {
                        val modelApiResponse = t.data as ShopApi
                        fragment.shop = modelApiResponse.data
                        fragment.offer = modelApiResponse.offer
                        fragment.creditEnabled = modelApiResponse.isOfferApplicable
                        fragment.creditAvailable = modelApiResponse.data.creditEligible
                        if (modelApiResponse.data.credit != null) {
                            fragment.creditStatus = modelApiResponse.data.credit.loanTap.applicationStatus
                            // Limit, available and used amounts are copied only for an "ACCEPTED"
                            // application, so for other statuses the fragment keeps the amounts it
                            // already had.
                            if (fragment.creditStatus == "ACCEPTED") {
                                fragment.creditTotal = modelApiResponse.data.credit.loanTap.creditLimit.toDouble()
                                fragment.availableCredit = modelApiResponse.data.credit.loanTap.creditAvailable.toDouble()
                                fragment.creditUsedAmount = modelApiResponse.data.credit.loanTap.creditUsed.toDouble()
                            }
                            // creditBlocked is set whenever a credit record exists, whatever the
                            // application status.
                            fragment.creditBlocked =
                                modelApiResponse.data.credit.loanTap.isCreditIsAvailable
                        }
                        fragment.updateCreditStatus()
                        fragment.updateShopViews()
                        // Example: with initialLoad false and status "ACCEPTED", the shop is
                        // requested again instead of payments. With initialLoad true, payments for
                        // shopId load, and a null shopId loads nothing.
                        if (!fragment.initialLoad && (fragment.creditStatus == "ACCEPTED" || fragment.loadingPayments)) {
                            fragment.loadShop()
                            return
                        } else {
                            fragment.shopId?.let { fragment.loadPayments(it) }
                        }
                    } catch (e: Exception) {
                        // A failure while reading the response ends here, and any fields copied
                        // before it stay set.
                        e.printStackTrace()
                        if (e.message != null) {
                            // The message goes to logcat only for local or staging build types.
                            if (BUILD_TYPE == "local" || BUILD_TYPE == "staging") {
                                Log.e("Recent transaction", e.message.toString())
                            }
                        }
                    }
                } else if (black.status == Status.ERROR) {
                    if (t.error != null && (BUILD_TYPE == "local" || BUILD_TYPE == "staging")) {
                        Log.e("Recent transactions", t.error)
                    }
                }
            }
            else -> {
                val black2 = t as Resource2<*>
                val creditOrders = black2.data as CreditOrders?
                fragment.paymentsProgress?.visibility = View.GONE
                if (t.status == Status.SUCCESS) {
                    fragment.creditOrders = creditOrders?.data as List<CreditOrders.Datum>
                    // An empty list shows the no-transactions text and leaves the recycler and its
                    // adapter as they were.
                    if (fragment.creditOrders.isEmpty()) {
                        fragment.noTransactionsText.visibility = View.VISIBLE
                    } else {
                        val creditOrdersAdapter =
                            CreditOrdersAdapter(
                                fragment.creditOrders
                            )
                        fragment.transactionsRecycler?.adapter = creditOrdersAdapter
                        fragment.noTransactionsText.visibility = View.GONE
                        fragment.transactionsRecycler?.visibility = View.VISIBLE
                    }
                } else if (t.status == Status.ERROR) {
                    // Errors show only a generic toast, without the error detail.
                    ToastUtils.showStyledToast(fragment.activity, "Something went wrong", Toast.LENGTH_LONG)
                }
            }
        }
    }
}
