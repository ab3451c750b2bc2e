/*
 * Observes Resource2 results for AddAddressActivity and runs one of two flows, chosen once by the
 * constructor's kind. Kind 0 handles the result of saving an address. On success it stores the
 * activity's address and coordinates in the "shop" preferences, logs analytics and MoEHelper
 * events, and finishes the activity with RESULT_OK. Any other kind parses a reverse-geocode
 * response into a new Address on the activity plus a display string, then passes them to
 * activity.checkServiceability. Both flows read and write the activity's public fields directly,
 * so those fields must already be set when a result arrives.
 */
package app.address.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.moe.pushlibrary.MoEHelper
import retrofit2.Response
import app.helpers.LoadingDialog
import app.helpers.Resource2
import instanceid.TaggedPayload
import com.google.gson.Gson
import network.dropshop.pachistaka.BuildConfig
import network.dropshop.pachistaka.model.Address
import network.dropshop.pachistaka.model.DefaultResponseModel
import network.dropshop.pachistaka.model.Location
import network.dropshop.pachistaka.ui.address.AddAddressActivity
import network.dropshop.pachistaka.utils.Status
import org.json.JSONException
import org.json.JSONObject
import app.prefs.SharedPrefs
import app.util.AppUtils

/**
 * kind is fixed for the observer's lifetime: 0 means save-address handling and every other value
 * means reverse-geocode handling. Separate instances are needed to observe both kinds of result.
 */
class AddressResultObserver(val activity: AddAddressActivity, val kind: Int) :
        Observer<Resource2<*>> {
    override fun onChanged(resource: Resource2<*>) {
        // Only SUCCESS and ERROR are acted on; any other status either returns early (kind 0) or
        // matches neither branch (other kinds).
        val status = resource.status
        when (kind) {
            0 -> //SAVE ADDRESS CALLBACK
            {
                // data is untyped because the resource is Resource2<*>. The non-safe cast below
                // throws ClassCastException if a non-null value of another type arrives.
                val response: Any? = resource.data
                if (status == Status.SUCCESS) {
                    val responseModel = response as DefaultResponseModel?
                    if (responseModel != null && responseModel.code == 200) {
                        LoadingDialog.dismissLoading(activity)
                        // currentLocation is rebuilt from the activity's latitude, longitude and
                        // gpsAccuracy so the coordinates written below match the position that was
                        // just saved.
                        activity.currentLocation = Location()
                        activity.currentLocation!!.lat = activity.latitude
                        activity.currentLocation!!.lng = activity.longitude
                        activity.currentLocation!!.gpsAccuracy = activity.gpsAccuracy
                        val address = activity.address
                        val location = activity.currentLocation
                        // The keys line1, landmark, pincode, city, state, lat and lng in the
                        // "shop" file are what this flow writes. Coordinates are narrowed to
                        // Float, which keeps about seven significant digits, so 12.9715987 is
                        // stored as roughly 12.971599.
                        val sharedPreferences: SharedPreferences =
                                activity.getSharedPreferences("shop", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        if (address != null) {
                            editor.putString("line1", address.line1)
                            editor.putString("landmark", address.landmark)
                            editor.putString("pincode", address.pincode)
                            editor.putString("city", address.city)
                            editor.putString("state", address.state)
                        }
                        if (location != null) {
                            editor.putFloat("lat", location.lat.toFloat())
                            editor.putFloat("lng", location.lng.toFloat())
                        }
                        // apply() commits to memory at once and writes to disk in the background,
                        // so readers in the same process see the new values immediately.
                        editor.apply()
                        // Requires activity.address to be non-null here; the null check above
                        // guards only the preference writes, and the non-null assertion throws if
                        // address is missing.
                        val pincode = activity.address!!.pincode
                        val shopId = SharedPrefs.readShopId(activity)
                        // The address_updated event carries the pincode, the shop id read from
                        // SharedPrefs and the current user id.
                        val params = Bundle()
                        params.putString("pincode", pincode)
                        params.putString("shop_id", shopId)
                        params.putString("uid", AppUtils.getCurrentUserId())
                        FirebaseAnalytics.getInstance(activity).logEvent("address_updated", params)
                        FirebaseAnalytics.getInstance(activity).setUserProperty("address_added", activity.address!!.pincode)
                        // The phone number comes from the intent that launched the activity. The
                        // MoEHelper event is sent only when that extra is present and non-empty.
                        val phoneNumber = activity.intent.getStringExtra("phoneNumber")
                        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                            val properties = TaggedPayload(6)
                            properties.putAttribute("Phone Number", phoneNumber)
                            MoEHelper.getInstance(activity).trackEvent("Shop Address", properties)
                        }
                        // The caller receives the activity's serviceable flag in the result intent
                        // and can act on it after finish().
                        val returnIntent = Intent()
                        returnIntent.putExtra("Serviceable", activity.serviceable)
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                        // Returning here skips the dismiss at the end of the branch, since the
                        // dialog was already dismissed at the top of this block.
                        return
                    }
                } else if (status != Status.ERROR) {
                    // Statuses other than SUCCESS and ERROR leave the loading dialog showing;
                    // ERROR and unsuccessful SUCCESS results fall through to the dismiss below.
                    return
                }
                LoadingDialog.dismissLoading(activity)
            }
            else -> //REVERSE GEOCODE CALLBACK
            {
                // The data is treated as a Retrofit Response; message is used only in the error
                // log further down.
                val response = resource.data as Response<*>?
                val message: String? = resource.error
                if (status == Status.SUCCESS) {
                    val body = response?.body()
                    if (body != null) {
                        try {
                            // The body is serialized back to JSON with Gson and re-parsed with
                            // org.json so fields can be read by name whatever the body's class. A
                            // missing "results" or "address_components" array throws
                            // JSONException, which is caught below.
                            val jsonObject = JSONObject(Gson().toJson(body))
                            val results = jsonObject.getJSONArray("results")
                            if (results.length() > 0) {
                                // Only the first result is read; later results are ignored.
                                val components = results.get(0) as JSONObject
                                val address_components = components.getJSONArray("address_components")
                                // Each variable ends up holding the long_name of the last
                                // component of its type; a later component of the same type
                                // overwrites an earlier one.
                                var locality: String? = null
                                var admin_1: String? = null
                                var post_code: String? = null
                                var poi: String? = null
                                var premise: String? = null
                                var subpremise: String? = null
                                var neighbourhood: String? = null
                                var intersection: String? = null
                                var route: String? = null
                                var streetAddress: String? = null
                                var subLocality5: String? = null
                                var subLocality4: String? = null
                                var subLocality3: String? = null
                                var subLocality2: String? = null
                                var subLocality1: String? = null
                                // Each component is assigned to at most one variable: the first
                                // matching test in this chain wins. For example, types
                                // ["locality", "political"] set locality, and a component tagged
                                // both postal_code and locality counts only as postal_code.
                                for (i in 0 until address_components.length()) {
                                    val address_component = address_components.getJSONObject(i)
                                    Log.i("AddAddressActivity", "setReadableAddress: " + address_component.getString("long_name"))
                                    val types = address_component.getJSONArray("types")
                                    val typeList = ArrayList<String>()
                                    // The types array is copied into a list so each test below can
                                    // use contains().
                                    for (j in 0 until types.length()) {
                                        typeList.add(types.getString(j))
                                    }
                                    if (typeList.contains("postal_code")) {
                                        post_code = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("administrative_area_level_1")) {
                                        admin_1 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("locality")) {
                                        locality = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("sublocality") && typeList.contains("sublocality_level_1")) {
                                        subLocality1 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("sublocality") && typeList.contains("sublocality_level_2")) {
                                        subLocality2 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("sublocality") && typeList.contains("sublocality_level_3")) {
                                        subLocality3 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("sublocality") && typeList.contains("sublocality_level_4")) {
                                        subLocality4 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("sublocality") && typeList.contains("sublocality_level_5")) {
                                        subLocality5 = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("point_of_interest")) {
                                        poi = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("premise")) {
                                        premise = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("subpremise")) {
                                        subpremise = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("neighborhood")) {
                                        neighbourhood = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("intersection")) {
                                        intersection = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("route")) {
                                        route = address_component.getString("long_name")
                                        continue
                                    } else if (typeList.contains("street_address")) {
                                        streetAddress = address_component.getString("long_name")
                                    }
                                }

                                // line1 is built in this fixed order: point of interest, street
                                // address, route, intersection, premise, subpremise,
                                // neighbourhood. Present parts are joined with ", " and missing
                                // ones skipped, so a poi "A" and a route "B" give "A, B".
                                val address = StringBuilder()
                                if (poi != null)
                                    address.append(poi)

                                if (streetAddress != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(streetAddress)
                                }
                                if (route != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(route)
                                }
                                if (intersection != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(intersection)
                                }
                                if (premise != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(premise)
                                }
                                if (subpremise != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(subpremise)
                                }
                                if (neighbourhood != null) {
                                    if (address.toString().isNotEmpty())
                                        address.append(", ")
                                    address.append(neighbourhood)
                                }

                                // The landmark runs from the most specific sublocality (level 5)
                                // to the broadest (level 1); levels 2 "X" and 1 "Y" give "X, Y".
                                val landmark = StringBuilder()
                                if (subLocality5 != null)
                                    landmark.append(subLocality5)

                                if (subLocality4 != null) {
                                    if (landmark.toString().isNotEmpty())
                                        landmark.append(", ")
                                    landmark.append(subLocality4)
                                }
                                if (subLocality3 != null) {
                                    if (landmark.toString().isNotEmpty())
                                        landmark.append(", ")
                                    landmark.append(subLocality3)
                                }
                                if (subLocality2 != null) {
                                    if (landmark.toString().isNotEmpty())
                                        landmark.append(", ")
                                    landmark.append(subLocality2)
                                }
                                if (subLocality1 != null) {
                                    if (landmark.toString().isNotEmpty())
                                        landmark.append(", ")
                                    landmark.append(subLocality1)
                                }
                                // A fresh Address replaces any previous one, so fields the
                                // response lacks keep the Address defaults rather than earlier
                                // values.
                                activity.address = Address()
                                if (address.toString().isNotEmpty())
                                    activity.address?.line1 = address.toString()

                                if (landmark.toString().isNotEmpty())
                                    activity.address?.landmark = landmark.toString()

                                if (locality != null)
                                    activity.address?.city = locality

                                if (admin_1 != null)
                                    activity.address?.state = admin_1

                                if (post_code != null)
                                    activity.address?.pincode = post_code
                                // The display name joins line1, landmark and locality with ", ",
                                // then adds the postal code after " - ". For example, line1 "A",
                                // locality "C" and postal code "123456" give "A, C - 123456".
                                val displayName = StringBuilder()
                                if (address.toString().isNotEmpty())
                                    displayName.append(address)

                                if (landmark.toString().isNotEmpty()) {
                                    if (displayName.toString().isNotEmpty()) {
                                        displayName.append(", ")
                                    }
                                    displayName.append(landmark)
                                }
                                if (locality != null) {
                                    if (displayName.toString().isNotEmpty()) {
                                        displayName.append(", ")
                                    }
                                    displayName.append(locality)
                                }
                                // A display name is passed only when a postal code was found.
                                // Without one, this block ends and execution reaches
                                // checkServiceability(null, null) below, with activity.address
                                // still populated.
                                if (post_code != null) {
                                    if (displayName.toString().isNotEmpty()) {
                                        displayName.append(" - ")
                                    }
                                    activity.checkServiceability(displayName.append(post_code).toString(), post_code)
                                    return
                                }
                            }else{
                                // An empty results array also resets the serviceability check with
                                // nulls, but leaves activity.address unchanged.
                                activity.checkServiceability(null, null)
                                return
                            }

                        } catch (e: JSONException) {
                            // Parse failures are only printed, then fall through to the null
                            // serviceability check.
                            e.printStackTrace()
                        }
                    } else {
                        Log.e("AddAddressActivity", "setReadableAddress: no response")
                    }
                    // Reached when the body is null, JSON parsing failed, or no postal code was
                    // present. This path does not dismiss the loading dialog here.
                    activity.checkServiceability(null,null)
                } else if (status == Status.ERROR) {
                    // On ERROR the dialog is dismissed and a short "FAIL" toast is shown;
                    // checkServiceability is not called and activity.address is left as it was.
                    LoadingDialog.dismissLoading(activity)
                    val logMsg = "onFailure: $message"
                    // The failure message is logged only for the "local" and "staging" build
                    // types; other builds show just the toast.
                    if (BuildConfig.BUILD_TYPE == "local" || BuildConfig.BUILD_TYPE == "staging")
                        Log.e("TAG", logMsg)
                    Toast.makeText(activity.applicationContext, "FAIL", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
