/*
 * Routes each value emitted by a LiveData to one of nine screens, chosen by which constructor
 * built the observer. Each constructor stores the screen in target and a fixed selector from 0 to
 * 8. onChanged switches on that selector, casts both target and the emitted value to the types
 * that branch expects, and writes the outcome into the screen's fields, views and adapters. Some
 * branches also log analytics events or start activities. All casts are unchecked, so an instance
 * must only observe a LiveData whose values match its screen; any other value fails with
 * ClassCastException at the cast.
 */
package app.billdetails.observers

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeSectionAdapter
import app.callbacks2.ResultDispatcher
import app.helpers.LoadingDialog
import app.helpers.Resource2
import app.helpers.ToastUtils
import app.callbacks4.PincodeServiceListener
import app.prefs.SharedPrefs
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.DocumentSnapshot
import com.moe.pushlibrary.MoEHelper
import instanceid.TaggedPayload
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.CartItem
import network.dropshop.pachistaka.model.HomeData
import network.dropshop.pachistaka.model.Policy
import network.dropshop.pachistaka.model.Product
import network.dropshop.pachistaka.model.Search
import network.dropshop.pachistaka.model.ShopApi
import network.dropshop.pachistaka.model.VerificationResponse
import network.dropshop.pachistaka.repository.Resource
import network.dropshop.pachistaka.ui.address.AddAddressActivity
import network.dropshop.pachistaka.ui.checkout.view.CartFragment
import network.dropshop.pachistaka.ui.entry.view.BlockedActivity
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity
import network.dropshop.pachistaka.ui.home.view.HomeFragment
import network.dropshop.pachistaka.ui.home.view.NewActivity
import network.dropshop.pachistaka.ui.policies.view.PoliciesFragment
import network.dropshop.pachistaka.ui.product.view.ProductDetailsFrag
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment
import network.dropshop.pachistaka.ui.search.view.SearchFragment
import network.dropshop.pachistaka.utils.Status
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import ui.policy.PolicyAdapter
import utils.CurrencyUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ResultObserver : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // selector never changes after construction, so each instance always takes the same
        // branch. The else branch handles selector 8, the search screen.
        when (selector) {
            0 -> {
                // For the cart, the emitted value is a plain List<CartItem> with no status
                // wrapper. b1.cartItems is cleared and refilled in place, the adapter is told that
                // everything changed, and the profit text and empty-state view are refreshed from
                // the refilled list.
                val b1 = target as CartFragment
                val resource = o as List<CartItem>
                Log.i("CartFrag", "ViewModel response: " + resource.size)
                resource?.let {
                    b1.cartItems?.clear()
                    b1.cartItems?.addAll(it)
                    b1.cartAdapter?.notifyDataSetChanged()
                    b1.updateProfitText(b1.cartItems)
                    // If cartItems is null, the safe calls above do nothing, and the !! here
                    // throws NullPointerException.
                    b1.updateCartView(b1.cartItems!!.isEmpty())


                    //Firebase Analytics

                    val items: Array<Parcelable?> = arrayOfNulls<Parcelable>(b1.cartItems!!.size)
                    var totalPrice = 0.0
                    var i = 0
                    var totalQty = 0
                    for (item2 in (b1.cartItems!!)) {
                        val bundle2 = Bundle()
                        bundle2.putString("item_id", item2.productId)
                        bundle2.putString("item_name", item2.name)
                        bundle2.putString("item_brand", "")
                        bundle2.putDouble("price", item2.mrp)
                        items[i++] = bundle2
                        totalQty = totalQty + item2.totalQty
                        totalPrice += (item2.offerPrice * item2.totalQty)
                    }
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR")
                    // The value passes through formatTwoDecimalPlaces and then back to Double
                    // before it is logged.
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE,
                        CurrencyUtils.formatTwoDecimalPlaces(totalPrice).toDouble())
                    bundle.putInt("quantity", totalQty)
                    bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)
                    // The view-cart analytics event is logged only while the fragment is attached
                    // to an activity.
                    b1.activity?.let {
                        FirebaseAnalytics.getInstance(it)
                            .logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
                    }


                    //MoEngage
                    var amount = 0.0

                    // amount repeats the offerPrice times quantity sum without the formatting
                    // step. Together with the item count, it goes on the "View Cart" event sent
                    // through MoEHelper.
                    for (i_1 in b1.cartItems!!) {
                        amount += (i_1.offerPrice * i_1.totalQty)
                    }

                    val eventProperties = TaggedPayload(6)
                    eventProperties.putAttribute("Total Items", b1.cartItems!!.size);
                    eventProperties.putAttribute("Cart Amount", amount);

                    MoEHelper.getInstance(b1.activity).trackEvent("View Cart", eventProperties)


                }
            }

            // The blocked screen receives a Realtime Database snapshot wrapped in Resource2. On
            // SUCCESS, phone and whatsapp are copied only when their keys exist, so a missing key
            // leaves the activity's earlier value. On ERROR a short "Fail" toast appears. Any
            // other status does nothing.
            1 -> {
                val b1 = target as BlockedActivity
                val resource: Resource2<*> = o as Resource2<*>

                val r = resource.status
                val apiResponse = resource.data as DataSnapshot?
                val error = resource.error

                if (r === Status.SUCCESS) {
                    if (apiResponse != null && apiResponse!!.exists() && apiResponse!!.hasChildren()) {
                        // The snapshot is only read as a map after the checks above confirm it
                        // exists and has children; a Realtime Database node with children returns
                        // a map from its value.
                        val data = apiResponse!!.value as HashMap<*, *>
                        if (data.containsKey("phone")) {
                            b1.phone = data["phone"] as String?
                        }

                        if (data.containsKey("whatsapp")) {
                            b1.whatsapp = data["whatsapp"] as String?
                        }
                    }
                } else if (r === Status.ERROR) {
                    ("onFailure: " + error).emitError("TAG")
                    Toast.makeText(b1.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show()
                }
            }

            // On the splash screen a successful shop lookup picks one of three paths. With no shop
            // data, openNext(null) is called. A shop with no address or no pincode starts
            // AddAddressActivity for a result, with request code 1. Otherwise the shop details and
            // app config are saved, and NewActivity is started before the splash finishes.
            2 -> {
                val b1 = target as SplashScreenActivity
                val resource: Resource2<*> = o as Resource2<*>

                val r = resource.status
                val shopResponse = resource.data as ShopApi?
                val error = resource.error

                if (r == Status.SUCCESS) {
                    ("SHOP ID " + shopResponse).emitError("shopId")
                    val shopObject = if (shopResponse != null) shopResponse?.data else null
                    val intent: Intent
                    if (shopObject == null) {
                        b1.openNext(null)
                    } else {
                        if (shopObject.address == null || shopObject.address.pincode == null) {
                            intent = Intent(b1, AddAddressActivity::class.java)
                            b1.startActivityForResult(intent, 1)
                        } else {
                            val isPanGst: Boolean
                            // isPanGst is true when the GST number is exactly 15 characters long,
                            // or when the verification document's status equals "PENDING". For
                            // example, a 14-character gstn with verDoc null gives false.
                            isPanGst = (shopObject.gstn != null && shopObject.gstn.length == 15
                                    || shopObject.verDoc != null && shopObject.verDoc.status != null && shopObject.verDoc.status == "PENDING")
                            SharedPrefs.saveShopDetails(b1,
                                shopObject.name,
                                shopObject.address,
                                shopObject.gstn,
                                shopObject.isVerified,
                                isPanGst,
                                shopObject.location,
                                shopObject.warehouseId,
                                shopObject.cluster)
                            SharedPrefs.saveAppConfig(b1, shopObject.appUtils)
                            // The splash's pending productId, ORDER_ID, brandId, catId and
                            // NOTIFICATION_TYPE are passed on as extras, together with the data
                            // URI of the launching intent, so NewActivity receives whatever the
                            // splash was opened with.
                            val i = Intent(b1, NewActivity::class.java)
                            i.putExtra("productId", b1.productId)
                            i.putExtra("ORDER_ID", b1.orderId)
                            i.putExtra("brandId", b1.brandId)
                            i.putExtra("catId", b1.catId)
                            i.putExtra("NOTIFICATION_TYPE", b1.notificationType)
                            i.data = b1.getIntent().getData()
                            b1.startActivity(i)
                            b1.finish()
                        }
                    }

                    // The dynamic-link lookup runs on every SUCCESS, whichever path was taken
                    // above, including after finish(). Both listeners are registered with b1 as
                    // their activity scope, which ties them to that activity's lifecycle.
                    FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(b1.getIntent())
                        .addOnSuccessListener(b1, ResultDispatcher(b1))
                        .addOnFailureListener(b1) { e -> e.printStackTrace() }
                } else if (r == Status.ERROR) {
                    ("SPLASH ERROR SHOP " + error).emitError("SplashScreenActivity")
                }
            }

            // The home branch uses the Resource wrapper and its DataStatus values, not Resource2
            // and Status as the other branches do.
            3 -> {
                val b1 = target as HomeFragment
                val resource = o as Resource<*>?

                val status = if (resource != null) resource?.status else null
                if (status == Resource.DataStatus.SUCCESS) {
                    val home = if (resource != null) resource?.data else null
                    if (home != null) {

                        home as HomeData
                        // A new HomeSectionAdapter is built on every non-empty success. It
                        // receives the section count and all the fragment's listeners, and the
                        // RecyclerView's vertical layout manager is set again each time.
                        if (home.data != null && home.data.size > 0) {
                            b1.dataLoader = HomeSectionAdapter(home,
                                home.data.size,
                                b1.activity,
                                b1.addressListener,
                                b1.searchListener,
                                b1.wishlistListener,
                                b1.categoryListener,
                                b1.sessionListener,
                                b1.quantities,
                                b1.productQuantityListener,
                                b1.orderListener,
                                b1.cartChangeListener,
                                b1.shopClickListener)
                            b1.binding?.recyclerView?.layoutManager =
                                LinearLayoutManager(b1.activity,
                                    LinearLayoutManager.VERTICAL,
                                    false)
                            b1.binding?.recyclerView?.adapter = b1.dataLoader

                            b1.hideLoading()
                            val refreshLayout =
                                if (b1.binding != null) b1.binding?.refreshLayout else null
                            // Pull-to-refresh is enabled again once data arrives, and the error
                            // branch below does the same.
                            refreshLayout?.isEnabled = true

                            // Only sections whose templateId is "PRODUCTS" and whose data is
                            // non-empty are used. Each match clears b1.products before refilling
                            // it, so when there are several such sections, only the last one's
                            // products remain.
                            for (i10 in 0 until home.data.size) {
                                if (home.data.get(i10).data != null && home.data.get(i10).data.size > 0 && home.data.get(
                                        i10).templateId == "PRODUCTS") {
                                    b1.products?.clear()
                                    try {
                                        // Each product goes from the section's list to a
                                        // JSONArray, then to a JSONObject per element, then to a
                                        // string, and finally through Gson to Product. An element
                                        // that cannot be read as a JSONObject throws
                                        // JSONException, which ends that section's loop while
                                        // keeping the products already added.
                                        val array: JSONArray = JSONArray(home.data.get(
                                            i10).data as ArrayList<Product?>)
                                        val gson = com.google.gson.Gson()
                                        for (i11 in 0 until array.length()) {
                                            val json_object: JSONObject = JSONObject(array.getJSONObject(i11)
                                                .toString())
                                            val product = gson.fromJson(json_object.toString(), Product::class.java)
                                            if (product != null) {
                                                b1.products?.add(product)
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            b1.hideLoading()
                        }
                    }
                } else if (status == Resource.DataStatus.ERROR) {
                    val refreshLayout = if (b1.binding != null) b1.binding?.refreshLayout else null
                    refreshLayout?.isEnabled = true
                    b1.hideLoading()
                }
                // dataRequested is reset after every emission, whatever its status, including a
                // null resource.
                b1.dataRequested = false
            }

            // For the shop and wallet data, a shop that is null returns early, before
            // pinCheckCount changes.
            4 -> {
                val b1 = target as NewActivity
                val resource = o as Resource2<*>

                val f: Float
                val r = resource.status
                val shopApi = resource.data as ShopApi?
                val error = resource.error

                if (r == Status.SUCCESS) {
                    Log.i("network.dropshop.pachistaka.ui.home.view.NewActivity",
                        "onSuccess: shop details")
                    try {
                        val shop = if (shopApi != null) shopApi?.data else null
                        if (shop == null) {
                            return
                        }
                        // pinCheckCount grows by one on each successful emission that carries a
                        // shop. The serviceable-pincode lookup starts only when the count is
                        // exactly 1 and pincodeRequested is false. For example, the second
                        // emission makes the count 2 and skips the lookup. A null address throws
                        // here and is caught below.
                        b1.pinCheckCount = b1.pinCheckCount + 1
                        val pincodeCheck = shop.address.pincode
                        if (pincodeCheck != null && b1.pinCheckCount == 1 && !b1.pincodeRequested) {
                            Log.i("network.dropshop.pachistaka.ui.home.view.NewActivity",
                                "getServiceablePinCodes")
                            FirebaseDatabase.getInstance().getReference("serviceable_pincodes")
                                .addListenerForSingleValueEvent(PincodeServiceListener(b1, pincodeCheck))
                        }
                        // The raw balance, which may be negative, is stored as the WALLET_BALANCE
                        // float in the "shop" preferences before it is clamped. The clamped value
                        // is what gets displayed: -12.5 is stored as -12.5 but shown as 0.00.
                        b1.walletBalance = shop.walletBalance
                        f = b1.walletBalance.toFloat()
                        val sharedPreferences = b1.getSharedPreferences("shop", 0)
                        var edit = sharedPreferences.edit()
                        edit.putFloat("WALLET_BALANCE", f)
                        edit.apply()
                        if (b1.walletBalance <= 0.0) {
                            b1.walletBalance = 0.0
                        }
                        val view = b1.balanceView ?: return
                        // When decimalDigits reports at most one digit, String.format "%.2f"
                        // formats the balance in the default locale; otherwise
                        // formatTwoDecimalPlaces does. For example, a balance of 0.0 shows the
                        // rupee symbol followed by 0.00. If balanceView is null, the text is left
                        // unset.
                        view.setText(if (CurrencyUtils.decimalDigits(b1.walletBalance) <= 1) "Balance: " + b1.balanceView!!.getContext()
                            .getString(R.string.symbol_rupee) + String.format("%.2f", b1.walletBalance) else "Balance: " + b1.balanceView!!.getContext()
                            .getString(R.string.symbol_rupee) + CurrencyUtils.formatTwoDecimalPlaces(b1.walletBalance))
                    } catch (e2: Exception) {
                        // Any exception in the success path, such as a null shop field, is logged
                        // here, and the balance text keeps its previous value.
                        e2.printStackTrace()
                        if (e2.message != null) {
                            e2.message!!.emitError("NewActivity_getObserverForShop")
                        }
                    }
                } else if (r == Status.ERROR) {
                    // On ERROR the balance shows zero, and error is asserted non-null with !!.
                    b1.balanceView?.setText("Balance: " + b1.getResources()
                        .getString(R.string.symbol_rupee) + "0.00")
                    error!!.emitError("Recent transaction")
                }
            }

            // In the policies branch, the progress bar is hidden on both SUCCESS and ERROR.
            5 -> {
                val b1 = target as PoliciesFragment
                val resource2 = o as Resource2<*>

                val c = resource2.status
                val apiResponse = resource2.data as DataSnapshot?
                if (c == Status.SUCCESS) {
                    val arrayList = ArrayList<Policy>()
                    b1.binding.progressBarPolicies.setVisibility(View.GONE)

                    if (apiResponse != null && apiResponse!!.exists() && apiResponse!!.value != null) {

                        // Child nodes become Policy entries in snapshot order, but only if they
                        // have both a link and a title. The adapter is replaced only when at least
                        // one entry was built; otherwise the list keeps whatever adapter it
                        // already had.
                        for (e in apiResponse!!.children) {
                            val link = e.child("link").getValue(String::class.java)
                            val title = e.child("title").getValue(String::class.java)
                            if (link != null && title != null) {
                                arrayList.add(Policy(link, title))
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            val policyAdapter =
                                PolicyAdapter(arrayList, b1.policyClickListener)
                            b1.binding.rvPolicies.setAdapter(policyAdapter)
                        }
                    }
                } else if (c == Status.ERROR) {
                    b1.binding.progressBarPolicies.setVisibility(View.GONE)
                    ToastUtils.showStyledToast(b1.activity, "Something went wrong!", 0)
                    // The error path shows two styled toasts: one through the fragment's activity,
                    // and one through FacebookSdk's application context.
                    ToastUtils.showStyledToast(FacebookSdk.getApplicationContext(), "Fail", 0)
                }
            }

            6 -> {
                // The product details arrive as a Firestore document wrapped in Resource2. Only
                // SUCCESS updates the fragment; every other status falls through to the dismissal
                // at the end.
                val b1 = target as ProductDetailsFrag
                val resource2 = o as Resource2<*>

                val status2 = resource2.status
                val documentSnapshot = resource2.data as DocumentSnapshot?
                when (status2) {
                    Status.SUCCESS -> {
                        if (b1.requireActivity() != null)
                            LoadingDialog.dismissLoading(b1.requireActivity())
                        ("documentSnapshotResource " + documentSnapshot!!.exists()).emitError("getProductDetails")
                        if (documentSnapshot.exists()) {
                            // toObject maps the document's fields onto Product, and the result is
                            // stored in b1.product before the null check.
                            b1.product = documentSnapshot.toObject(Product::class.java)
                            if (b1.product != null) {
                                b1.loadProductTnc(b1.product!!)

                                // The event is logged only after loadProductTnc, and only for a
                                // non-null product.
                                MoEHelper.getInstance(b1.activity).trackEvent("Product Page View", TaggedPayload(6).apply {
                                    putAttribute("Category Name", b1.pageCategory)
                                    putAttribute("Category Name", b1.product!!.catName)
                                    putAttribute("Category Id", (b1.product!!.catId))
                                    putAttribute("Product Name", (b1.product!!.name))
                                    putAttribute("Product Id", (b1.product!!.productId))
                                    putAttribute("Subcategory Name", (b1.product!!.subCatName))
                                    putAttribute("Subcategory Id", (b1.product!!.subCatId))
                                    putAttribute("Brand Name", b1.product!!.brandName)
                                    putAttribute("Brand Id", b1.product!!.brandId)
                                })
                            }
                        }
                    }
                    else -> {}
                }
                // The loading dialog is dismissed after every emission, so on SUCCESS
                // dismissLoading runs twice.
                if (b1.requireActivity() != null)
                    LoadingDialog.dismissLoading(b1.requireActivity())
            }

            7 -> {
                // The profile branch turns a GST verification response into the values passed to
                // saveProfile.
                val b1 = target as ProfileFragment
                val resource2 = o as Resource2<*>

                if (resource2.status == Status.SUCCESS) {
                    if (b1.requireActivity() != null)
                        LoadingDialog.dismissLoading(b1.requireActivity())

                    var isPanGst = false
                    var license: String? = null
                    var contactPhone: String? = ""
                    var documentId: String? = ""
                    var shopAddress: String? = null
                    var legalName: String? = null

                    // On SUCCESS the data is asserted non-null and cast to VerificationResponse.
                    // response.data.pradr is then read without a null check.
                    val response = resource2.data!! as VerificationResponse
                    if (response.data != null) {
                        val gstin = response.data.gstin
                        val verifiedAddress =
                            response.data.pradr.addr
                        val tradeName = response.data.tradeNam
                        // The address joins the non-empty parts in the order bnm, st, loc, bno,
                        // stcd, dst, city, flno, lt, pncd, lg, and every part after bnm gets a
                        // leading space. For example, bnm "A", city "Pune" and pncd "411001" give
                        // "A Pune 411001". If bnm is empty, the result starts with a space.
                        val address = StringBuilder()
                        if (verifiedAddress != null) {
                            val bnm = verifiedAddress.bnm
                            val st = verifiedAddress.st
                            val loc = verifiedAddress.loc
                            val bno = verifiedAddress.bno
                            val stcd = verifiedAddress.stcd
                            val dst = verifiedAddress.dst
                            val city = verifiedAddress.city
                            val flno = verifiedAddress.flno
                            val lt = verifiedAddress.lt
                            val pncd = verifiedAddress.pncd
                            val lg = verifiedAddress.lg
                            if (bnm != null && bnm.length != 0) {
                                address.append("$bnm")
                            }
                            if (st != null && st.length != 0) {
                                address.append(" $st")
                            }
                            if (loc != null && loc.length != 0) {
                                address.append(" $loc")
                            }
                            if (bno != null && bno.length != 0) {
                                address.append(" $bno")
                            }
                            if (stcd != null && stcd.length != 0) {
                                address.append(" $stcd")
                            }
                            if (dst != null && dst.length != 0) {
                                address.append(" $dst")
                            }
                            if (city != null && city.length != 0) {
                                address.append(" $city")
                            }
                            if (flno != null && flno.length != 0) {
                                address.append(" $flno")
                            }
                            if (lt != null && lt.length != 0) {
                                address.append(" $lt")
                            }
                            if (pncd != null && pncd.length != 0) {
                                address.append(" $pncd")
                            }
                            if (lg != null && lg.length != 0) {
                                address.append(" $lg")
                            }
                        }
                        // The GST counts as valid only with a non-empty trade name, a non-empty
                        // address and a non-null gstin. Then license, address, legal name, phone
                        // and shop id are all filled in, and isPanGst is set to true. Otherwise
                        // the invalid-GST dialog is shown, and only the phone and shop id are
                        // filled in.
                        if (tradeName != null && tradeName.length > 0 && address.toString() != null && address.toString().length > 0 && gstin != null) {
                            contactPhone = b1.savedPhone
                            documentId = b1.shopId
                            shopAddress = address.toString()
                            license = gstin
                            legalName = tradeName
                            isPanGst = true
                        } else {
                            LoadingDialog.dismissLoading(b1.requireActivity())
                            b1.showInvalidGstDialog()
                            contactPhone = b1.savedPhone
                            documentId = b1.shopId
                        }
                    } else {

                        LoadingDialog.dismissLoading(b1.requireActivity())
                        b1.showInvalidGstDialog()
                        isPanGst = false
                        contactPhone = b1.savedPhone
                        documentId = b1.shopId
                    }
                    // saveProfile runs on every SUCCESS, valid GST or not. With an invalid GST it
                    // receives isPanGst false, null license, null address and null legal name.
                    b1.saveProfile(isPanGst, license, contactPhone, documentId, shopAddress, legalName)
                } else if (resource2.status == Status.ERROR) {
                    if (b1.requireActivity() != null)
                        LoadingDialog.dismissLoading(b1.requireActivity())
                    val response = resource2.data
                    // On ERROR the invalid-GST dialog and toast appear only when the response data
                    // carries code 500. Other errors only dismiss the loading dialog.
                    if (response != null && (response as VerificationResponse).code == 500) {
                        ToastUtils.showStyledToast(b1.requireContext(), "Something went wrong!",
                            1)
                        b1.showInvalidGstDialog()
                    }
                }
            }

            else -> {
                // In the search branch, SUCCESS hides the progress bar, logs the resource, and
                // reads the hits nested inside search_response1.hits.
                val b1 = target as SearchFragment
                val resource2 = o as Resource2<*>

                if (resource2.status == Status.SUCCESS) {

                    b1.searchBinding.progressBar.setVisibility(View.GONE)
                    var search_response1: Search? = null
                    Log.d("SEARCH", resource2.toString())
                    search_response1 = if (resource2.data != null) resource2.data as Search else null

                    if (search_response1 != null) {

                        val com = search_response1.hits

                        if (com != null) {
                            val hits = com.hits
                            // searchResults takes the new hits even when they are null or empty.
                            b1.searchResults = hits

                            if (hits != null && !hits.isEmpty()) {
                                b1.searchBinding.emptyView.visibility = View.GONE
                                b1.searchBinding.recyclerView.visibility = View.VISIBLE
                                // With non-empty hits, the empty view is hidden, the list is
                                // shown, the adapter is attached again, and then it receives the
                                // results.
                                b1.searchBinding.recyclerView.adapter = b1.searchAdapter

                                b1.searchAdapter?.updateResults(b1.searchResults!!)
                            } else {
                                b1.searchAdapter?.updateResults(b1.searchResults)
                                // With empty hits, a missing hits section or missing data, the
                                // adapter is updated and the empty view is shown. The list's own
                                // visibility is left as it was.
                                b1.searchBinding.emptyView.visibility = View.VISIBLE
                            }

                        } else {
                            b1.searchAdapter?.updateResults(b1.searchResults)
                            b1.searchBinding.emptyView.visibility = View.VISIBLE
                        }
                    } else {
                        b1.searchAdapter?.updateResults(b1.searchResults)
                        b1.searchBinding.emptyView.visibility = View.VISIBLE
                    }
                } else if (resource2.status == Status.ERROR) {
                    // On ERROR the failure is logged, the progress bar is hidden, and a "Try
                    // again!!" toast is shown.
                    val string = " FAIL" + resource2.error
                    string.emitError("SEARCH")
                    b1.searchBinding.progressBar.visibility = View.GONE
                    ToastUtils.showStyledToast(b1.context, "Try again!!", 1)
                }
            }
        }
    }

    // Error logs are only written in local and staging builds.
    private fun String.emitError(tag: String) {
        if ("release" == "local" || "release" == "staging") {
            Log.e(tag, this)
        }
    }

    /**
     * Each constructor pairs one screen type with a selector: 0 cart, 1 blocked, 2 splash, 3 home,
     * 4 NewActivity, 5 policies, 6 product details, 7 profile and 8 search. Selector 8 reaches
     * onChanged's else branch.
     */
    constructor(b1: CartFragment) {
        this.selector = 0
        this.target = b1
    }

    constructor(b1: BlockedActivity) {
        this.selector = 1
        this.target = b1
    }

    constructor(b1: SplashScreenActivity) {
        this.selector = 2
        this.target = b1
    }

    constructor(b1: HomeFragment) {
        this.selector = 3
        this.target = b1
    }

    constructor(b1: NewActivity) {
        this.selector = 4
        this.target = b1
    }

    constructor(b1: PoliciesFragment) {
        this.selector = 5
        this.target = b1
    }

    constructor(b1: ProductDetailsFrag) {
        this.selector = 6
        this.target = b1
    }

    constructor(b1: ProfileFragment) {
        this.selector = 7
        this.target = b1
    }

    constructor(b1: SearchFragment) {
        this.selector = 8
        this.target = b1
    }

    /**
     * Both fields are set once, in the constructors, and never change. target keeps a reference to
     * the screen for as long as the observer itself is kept.
     */
    private val selector: Int
    private val target: Any
}
