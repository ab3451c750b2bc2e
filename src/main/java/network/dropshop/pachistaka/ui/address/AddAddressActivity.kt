package network.dropshop.pachistaka.ui.address

import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.api.ShopApiService

import app.address.callbacks.AddressDialogClickListener
import app.address.callbacks.AddressResultObserver
import app.address.callbacks.DialogColorizer
import app.address.callbacks.DialogDismisser
import callbacks.MapEventListener
import app.address.callbacks.ResultCallback

import client.ApiService

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import geocoding.GeocodeCallback

import app.helpers.LoadingDialog
import app.helpers.LocationHelper
import app.helpers.SingleLiveEvent

import java.util.Arrays
import java.util.HashMap

import app.callbacks2.FailureHandler
import app.callbacks2.ResultDispatcher

import network.dropshop.pachistaka.MyApplication
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.Address
import network.dropshop.pachistaka.ui.address.repository.AddressRepository

import app.prefs.SharedPrefs

import app.util.AppUtils

import ui.address.viewmodel.AddressViewModel
import ui.address.viewmodel.ViewModelFactory

import vi.EndConsumerHelper

/**
 * Lets the user pick a location on the map, turns it into an address, and checks its pincode
 * against the serviceable list before confirming.
 */
class AddAddressActivity : FragmentActivity(), h7.b_2 {

    private var center: LatLng? = LatLng(20.5937, 78.9629)
    private var latitude = 0.0
    private var longitude = 0.0
    private var geocoderKey = ""
    private var viewModel: AddressViewModel? = null
    private var serviceable = false
    private var address: Address? = null

    var addressText: TextView? = null
    var nonServiceableText: TextView? = null
    private var locationHelper: LocationHelper? = null
    private var map: h7.a_2? =null
    private var gpsAccuracy = 0.0
    private var currentLocation: network.dropshop.pachistaka.model.Location? = null
    private var locationReceived = false
    private var selectedLatLng: LatLng? = null
    var confirmButton: Button? = null
    var backButton: MaterialButton? = null

    companion object{
        const val DEFAULT_INT=0
    }

    /**
     * Shows a prompt when device location is off; it is skipped while finishing, since showing a
     * dialog then can fail.
     */
    fun checkLocationEnabled() {
        val lm = this.getSystemService(LOCATION_SERVICE) as LocationManager?
        if (!LocationManagerCompat.isLocationEnabled(lm!!)) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage("Please enable GPS location and try again.")
                .setPositiveButton("Okay", DialogDismisser.ADDRESS_DISMISS)
            val alertDialog=builder.create()
            alertDialog.setOnShowListener(DialogColorizer(alertDialog, this, 0))

            if(!isFinishing())
                alertDialog.show()
        }
    }

    /**
     * Needs both a non-empty line1 and pincode; otherwise the address text asks for a map move and
     * any loading dialog is dismissed.
     */
    fun checkServiceability(line1: String?, pincode: String?) {
        if (line1 != null && line1.isNotEmpty() && pincode != null && pincode.isEmpty() == false) {
            addressText?.text=line1
            Log.i("AddAddressActivity", "getServiceablePincodes")
            // An empty cached list means the pincodes are read from the database, and
            // ResultCallback gets the result through the repository snapshot with this pincode.
            if (SharedPrefs.getMiscString(this, "serviceable_pincodes").isEmpty()) {
                val databaseReference = qa.e_2.b().d("serviceable_pincodes")
                viewModel?.let { vm ->
                    val repository = vm.addressRepository
                    databaseReference.b()
                        .i(s7.i_2.a, ResultDispatcher(repository))
                        .f(s7.i_2.a, FailureHandler(repository))
                    repository.getDataSnapshot()?.observe(this, ResultCallback(this,
                        pincode ?: ""))
                }
            } else {
                // Matching is exact per comma-separated entry, e.g. "560001,560002" makes "560002"
                // serviceable, but " 560002" with a space would not match.
                val pincodeArray = SharedPrefs.getMiscString(this, "serviceable_pincodes").split(",")
                    .toTypedArray()
                val pincodeList: List<String> =
                    if (pincodeArray.isNotEmpty()) ArrayList(Arrays.asList(
                        *pincodeArray)) else arrayListOf()
                if (pincodeList.isNotEmpty()) {
                    this.serviceable=pincodeList.contains(pincode)
                    updateNonServiceableView()
                }
            }
        } else {
            addressText?.text="Move map to select a location"
            LoadingDialog.dismissLoading(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)

        val googleApiAvailability = d6.c_2.d
        // When Play Services is not ready this shows a resolution dialog if one exists and returns
        // before views, the view model and the map are set up.
        val isGooglePlayServicesAvailable = googleApiAvailability.c(this, d6.d_2.a)
        if(isGooglePlayServicesAvailable == ConnectionResult.SUCCESS){
            //Continue
        }else {
            if (googleApiAvailability.f(isGooglePlayServicesAvailable)) {
                val dialog = googleApiAvailability.d(this, isGooglePlayServicesAvailable, 0x3)
                dialog?.show()
            }
            return
        }

        backButton=findViewById(R.id.btnBackAddress)
        addressText = findViewById(R.id.txt_address)
        nonServiceableText=findViewById(R.id.txtNonServiceablePincode)
        confirmButton=findViewById(R.id.btn_confirm)

        val repository = AddressRepository(MyApplication.dispatcherProvider)
        viewModel = ViewModelProvider(
            this, ViewModelFactory(
                repository
            )
        )[AddressViewModel::class.java]

        viewModel?.addressSaveCall = ApiService.getClient(4, "https://maps.googleapis.com/maps/api/geocode/", ShopApiService::class.java) as ShopApiService
        viewModel?.addressDeleteCall = ApiService.getClient(4, "https://backend.example/", ShopApiService::class.java) as ShopApiService
        viewModel?.addressResult?.observe(this, AddressResultObserver(this, 0))

        // Get a reference to the SupportMapFragment and request notification
        // when the map is ready to be used.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // Coordinates are stored as floats and widened to Double, and 0.0f is the default when
        // absent, e.g. no "lat"/"lng" keys gives 0.0, 0.0, which the first-fix check treats as
        // unset.
        val editor = getSharedPreferences("shop", MODE_PRIVATE)
        val addressLat: Double= editor.getFloat("lat",0.0f)
            .toDouble()
        val addressLng: Double= editor.getFloat("lng",0.0f)
            .toDouble()
        val tempLatLng= network.dropshop.pachistaka.model.Location()
        tempLatLng.lat=addressLat
        tempLatLng.lng=addressLng
        latitude=tempLatLng.lat
        longitude=tempLatLng.lng

        // An Address is prefilled only when a saved line1 exists.
        if (SharedPrefs.getShopLine1(this) != null) {
            address = Address()
            address?.line1=SharedPrefs.getShopLine1(this)
            address?.landmark=SharedPrefs.getShopLandmark(this)
            address?.city=SharedPrefs.getShopCity(this)
            address?.state=SharedPrefs.getShopState(this)
            address?.pincode=SharedPrefs.getShopPincode(this)
        }

        backButton?.setOnClickListener {
            finish()
        }

        confirmButton?.setOnClickListener {
            // Confirm needs a resolved address and the non-serviceable warning hidden; otherwise
            // only a hint is shown.
            if(addressText?.text?.isNotEmpty() == true && nonServiceableText?.visibility==View.GONE) {
                LoadingDialog.showLoading(this, "Please wait...")
                refreshAuthToken()
            }else {
                EndConsumerHelper.l(this, "Please make sure you have selected correct location on map")
            }
        }
    }

    override fun r(mMap: h7.a_2) {
        locationHelper = LocationHelper(this, object: LocationHelper.LocationCallback{
            override fun onLocationChanged(newLocation: network.dropshop.pachistaka.model.Location) {
                // Enabling with true is done only once location permission is held.
                if (locationHelper!!.hasLocationPermission()) {
                    map?.b(true)
                }

                checkLocationEnabled()
                locationReceived=true
                // Both coordinates still 0.0 means no saved shop location was read in onCreate, so
                // only the first fix fills them; a saved location keeps its coordinates and later
                // fixes leave them unchanged.
                if (latitude == 0.0 && longitude == 0.0) {
                    latitude = newLocation.lat
                    longitude = newLocation.lng
                    gpsAccuracy = newLocation.gpsAccuracy.toDouble()
                    Log.i("AddAddressActivity", "gps accuracy: $gpsAccuracy")
                    center = LatLng(latitude, longitude)
                    selectedLatLng = LatLng(latitude, longitude)
                    if (locationReceived) {
                        map?.a(z6.f5_2.a(center,18f))
                        loadGeocoderKey()
                        locationReceived = false
                    }
                }
            }

            override fun onPermissionGranted() {
                if (locationHelper!!.hasLocationPermission()) {
                    map?.b(true)
                }

                checkLocationEnabled()
            }

            override fun onPermissionDenied() {
                val builder = MaterialAlertDialogBuilder(this@AddAddressActivity)
                builder.setMessage("Location access is needed to proceed.").setPositiveButton(
                    "Try again", AddressDialogClickListener(this@AddAddressActivity, 1))
                val alertDialog=builder.create()
                alertDialog.setOnShowListener(DialogColorizer(alertDialog, this@AddAddressActivity, 2))
                if(!isFinishing())
                    alertDialog.show()
            }

            override fun onPermissionPermanentlyDenied() {
                try {
                    val builder = MaterialAlertDialogBuilder(this@AddAddressActivity)
                    builder.setMessage("Location access is needed to proceed.").setPositiveButton(
                        "Open Settings", AddressDialogClickListener(this@AddAddressActivity, 0))
                    val alertDialog = builder.create()
                    alertDialog.setOnShowListener(DialogColorizer(alertDialog, this@AddAddressActivity, 1))
                    if(!isFinishing())
                        alertDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }

        })

        // Each RemoteException is rethrown unchecked and caught by the outer handler, so one
        // failure skips every later step here, including the listener registrations and the
        // permission request.
        try {
            map=mMap

            // Map UI settings are created lazily from the map delegate
            val uiSettings: af.b_2?
            try {
                // The UI settings wrapper is created once from the map delegate and cached on
                // mMap.b, so later calls reuse it.
                if (mMap.b == null) {
                    mMap.b = af.b_2(mMap.a.L())
                }
                uiSettings = mMap.b
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (uiSettings != null) {
                try {
                    (uiSettings.s as i7.d_2).O(false)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            if (locationHelper!!.hasLocationPermission()) {
                map?.b(true)
            }

            // Before any fix arrives this centers on the saved coordinates at zoom 15, or on 0,0
            // when none were saved; the first fix then moves to zoom 18.
            center = LatLng(latitude, longitude)
            map?.a(z6.f5_2.a(center,15f))

            map?.let { googleMap ->
                try {
                    googleMap.a.h1(h7.j_2(MapEventListener(this, 0)))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // The three listeners share MapEventListener with modes 0, 1 and 2, which it uses to
            // tell the registrations apart.
            val idleMap = map!!
            try {
                idleMap.a.J0(h7.i_2(MapEventListener(this, 1)))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            map?.let { googleMap ->
                try {
                    googleMap.a.h0(h7.h_2(MapEventListener(this, 2)))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // Permission results arrive through the LocationHelper callbacks above.
            checkLocationEnabled()
            locationHelper?.requestPermissions()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the current coordinates with the cached key, e.g. latitude 12.97 and longitude 77.59
     * give latlng "12.97,77.59".
     */
    fun geocodeAddress(){
        val strLatLng = "$latitude,$longitude"

        val headers: HashMap<String, String> = java.util.HashMap<String, String>()
        headers["key"] = geocoderKey
        headers["latlng"] = strLatLng

        viewModel?.let { viewModel ->
            val addressSave = viewModel.addressSaveCall?.postJson(headers)
            addressSave?.Z(GeocodeCallback(viewModel.addressRepository))

            // The result is observed through the SingleLiveEvent held as the value of addressData.
            val liveData=viewModel.addressRepository.addressData.value as SingleLiveEvent<*>?
            liveData?.observe(this,AddressResultObserver(this,1))
        }
    }

    /**
     * Refreshes the current user's token with a loading dialog; success and failure go to
     * ResultDispatcher and FailureHandler.
     */
    fun refreshAuthToken(){
        LoadingDialog.showLoading(this,"Processing")
        AppUtils.getCurrentUser().a1(true)
            .i(s7.i_2.a, ResultDispatcher(this))
            .f(s7.i_2.a, FailureHandler(this))
    }

    /**
     * Dismissing here means no loading dialog stays up once the activity stops.
     */
    protected override fun onStop() {
        super.onStop()
        if (locationHelper != null) {
            locationHelper?.requestPermissions()
        }
        LoadingDialog.dismissLoading(this)
    }

    /**
     * The key is fetched from "config" only while empty and reused after that; loading is
     * dismissed when the config is absent or the read fails.
     */
    fun loadGeocoderKey() {
        LoadingDialog.showLoading(this@AddAddressActivity, "Please wait...")
        if (geocoderKey.isEmpty()) {
            qa.e_2.b().d("config").a(object : qa.m_2 {
                override fun a(snapshot: qa.a_2) {
                    if (snapshot.a()&&null!=snapshot.c()) {
                        val configs = snapshot.c() as HashMap<*, *>?

                        if (configs != null && !configs.isEmpty()) {
                            geocoderKey = configs["geocoder_key"] as String
                            geocodeAddress()
                        }
                    } else {
                        LoadingDialog.dismissLoading(this@AddAddressActivity)
                    }
                }

                override fun b(error: qa.b_2) {
                    LoadingDialog.dismissLoading(this@AddAddressActivity)
                }
            })
        } else {
            geocodeAddress()
        }
    }

    /**
     * A non-serviceable result shows the warning, which the confirm check needs to be hidden.
     */
    fun updateNonServiceableView(){
        LoadingDialog.dismissLoading(this)
        if(!serviceable){
            nonServiceableText?.visibility=View.VISIBLE
        }else {
            nonServiceableText?.visibility=View.GONE
        }
        EndConsumerHelper.m(this)
    }
}
