/*
 * Lets the user pick a location on a map, turn it into a street address and check whether its
 * pincode is served before confirming. onCreate binds the views and the view model and asks for
 * the map. onMapReady registers camera listeners and a LocationHelper; when no position is stored,
 * its first fix centres the camera and starts loadGeocoderKey, which leads to geocodeAddress.
 * Geocoding results come back through AddressResultObserver, and checkServiceability decides the
 * pincode against a cached comma list or a one-time Firebase read, ending in
 * updateNonServiceableView. The latitude, longitude, serviceable and address fields are state that
 * these steps and the callback classes read and write.
 */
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

import app.address.callbacks.AddressClickListener
import app.address.callbacks.AddressDialogClickListener
import app.address.callbacks.AddressResultObserver
import app.address.callbacks.DialogColorizer
import app.address.callbacks.DialogDismisser
import app.address.callbacks.AddressPickerCallbacks
import app.address.callbacks.ResultCallback

import apiclient.ApiClient

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import geocoding.GeocodeCallback

import app.helpers.LoadingDialog
import app.helpers.LocationHelper
import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import app.helpers.ToastUtils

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

import android.widget.Toast
import utils.CurrencyUtils

class AddAddressActivity : FragmentActivity(), OnMapReadyCallback {

    /**
     * Starting camera target; onMapReady overwrites it with the current latitude and longitude
     * before using it, and a first adopted fix replaces it again.
     */
    private var center: LatLng? = LatLng(20.5937, 78.9629)
    /**
     * Position that gets geocoded; a pair of 0.0 values means no position is known yet, which is
     * what lets onLocationChanged adopt the first fix.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Empty until loadGeocoderKey reads it from the config node; once set, later geocoding skips
     * the database read.
     */
    private var geocoderKey = ""
    var addressViewModel: AddressViewModel? = null
    /**
     * Set by the pincode check and read by updateNonServiceableView to show or hide the warning
     * that blocks confirmation.
     */
    @JvmField var serviceable = false
    /**
     * Prefilled in onCreate from the stored shop address when a line1 is saved; otherwise it stays
     * null.
     */
    @JvmField var address: Address? = null

    @JvmField var addressText: TextView? = null
    var nonServiceableText: TextView? = null
    @JvmField var locationHelper: LocationHelper? = null
    var map: GoogleMap? =null
    var gpsAccuracy = 0.0
    var currentLocation: network.dropshop.pachistaka.model.Location? = null
    /**
     * Set on every location update and cleared once the first adopted fix has moved the camera.
     */
    private var locationReceived = false
    private var selectedLatLng: LatLng? = null
    var confirmButton: Button? = null
    var backButton: MaterialButton? = null

    companion object{
        const val DEFAULT_INT=0
    }

    /**
     * Only prompts the user and does not stop the flow; the dialog is skipped while the activity
     * is finishing. The non-null assertion throws if the location service cannot be obtained.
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
     * Needs both a non-empty line1 and a non-empty pincode; otherwise it shows the map prompt and
     * dismisses the loading dialog opened before geocoding.
     */
    fun checkServiceability(line1: String?, pincode: String?) {
        if (line1 != null && line1.isNotEmpty() && pincode != null && pincode.isEmpty() == false) {
            addressText?.text=line1
            Log.i("AddAddressActivity", "getServiceablePincodes")
            // An empty cache means the pincodes have not been stored yet, so the node is read from
            // Firebase once; success and failure are both delivered to the repository on the main
            // thread.
            if (SharedPrefs.getMiscString(this, "serviceable_pincodes").isEmpty()) {
                val databaseReference = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("serviceable_pincodes")
                addressViewModel?.let { vm ->
                    val repository = vm.addressRepository
                    databaseReference.get()
                        .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, ResultDispatcher(repository))
                        .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, FailureHandler(repository))
                    // ResultCallback observes the repository's snapshot data with this activity
                    // and the pincode being checked.
                    repository.getDataSnapshot()?.observe(this, ResultCallback(this,
                        pincode ?: ""))
                }
            } else {
                // Example: a cache of "560001,560002" with pincode "560002" gives serviceable true
                // and hides the warning; entries are compared exactly, without trimming.
                val pincodeArray = SharedPrefs.getMiscString(this, "serviceable_pincodes").split(",")
                    .toTypedArray()
                val pincodeList: List<String> =
                    if (pincodeArray.isNotEmpty()) ArrayList(Arrays.asList(
                        *pincodeArray)) else arrayListOf()
                // Splitting a non-empty string yields at least one element, so in this branch the
                // list is not empty and the view is always updated.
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

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // When Play services is unavailable, a dialog is shown only for errors the user can
        // resolve, and the early return leaves the views, view model and map unset, so those
        // nullable fields stay null.
        if(isGooglePlayServicesAvailable == ConnectionResult.SUCCESS){
            //Continue
        }else {
            if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
                val dialog = googleApiAvailability.getErrorDialog(this, isGooglePlayServicesAvailable, 0x3)
                dialog?.show()
            }
            return
        }

        backButton=findViewById(R.id.btnBackAddress)
        addressText = findViewById(R.id.txt_address)
        nonServiceableText=findViewById(R.id.txtNonServiceablePincode)
        confirmButton=findViewById(R.id.btn_confirm)

        // The factory hands this repository to the view model; geocodeAddress and
        // checkServiceability later reach it through addressViewModel.addressRepository.
        val repository = AddressRepository(MyApplication.dispatcherProvider)
        addressViewModel = ViewModelProvider(
            this, ViewModelFactory(
                repository
            )
        )[AddressViewModel::class.java]

        // Both service clients come from ApiClient with the same first argument and different base
        // URLs; geocodeAddress sends its request through addressSaveCall.
        addressViewModel?.addressSaveCall = ApiClient.getClient(4, "https://maps.googleapis.com/maps/api/geocode/", ShopApiService::class.java) as ShopApiService
        addressViewModel?.addressDeleteCall = ApiClient.getClient(4, "https://backend.example/", ShopApiService::class.java) as ShopApiService
        // Mode 0 of AddressResultObserver watches the view model's response stream for as long as
        // this activity's lifecycle allows.
        addressViewModel?.responseLiveData?.observe(this, AddressResultObserver(this, 0))

        // Get a reference to the SupportMapFragment and request notification
        // when the map is ready to be used.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // Coordinates are stored as floats, so they return with float precision; with nothing
        // stored both are 0.0, which marks the position as unknown and lets the first GPS fix take
        // over.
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

        // The address is rebuilt only when a line1 is stored; its other parts may still be null.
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
            // Confirmation needs a shown address and a hidden warning; in this class the warning's
            // visibility is changed only by updateNonServiceableView.
            if(addressText?.text?.isNotEmpty() == true && nonServiceableText?.visibility==View.GONE) {
                AddressClickListener(this, 1).onClick(it)
            }else {
                ToastUtils.showStyledToast(this, "Please make sure you have selected correct location on map", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onMapReady(mMap: GoogleMap) {
        locationHelper = LocationHelper(this, object: LocationHelper.LocationCallback{
            override fun onLocationChanged(newLocation: network.dropshop.pachistaka.model.Location) {
                // Each fix re-enables the my-location layer when permission is present and repeats
                // the GPS check.
                if (locationHelper!!.hasLocationPermission()) {
                    map?.setMyLocationEnabled(true)
                }

                checkLocationEnabled()
                locationReceived=true
                // Only a fix arriving while both coordinates are 0.0 is adopted, so later fixes do
                // not override where the user moved the map. Example: with nothing stored, a fix
                // at 12.9,77.6 moves the camera there at zoom 18 and starts geocoding.
                if (latitude == 0.0 && longitude == 0.0) {
                    latitude = newLocation.lat
                    longitude = newLocation.lng
                    gpsAccuracy = newLocation.gpsAccuracy.toDouble()
                    Log.i("AddAddressActivity", "gps accuracy: $gpsAccuracy")
                    center = LatLng(latitude, longitude)
                    selectedLatLng = LatLng(latitude, longitude)
                    // locationReceived was set just above, so this branch runs whenever the outer
                    // one does.
                    if (locationReceived) {
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(center!!,18f))
                        loadGeocoderKey()
                        locationReceived = false
                    }
                }
            }

            override fun onPermissionGranted() {
                if (locationHelper!!.hasLocationPermission()) {
                    map?.setMyLocationEnabled(true)
                }

                checkLocationEnabled()
            }

            // This dialog passes mode 1 to AddressDialogClickListener and mode 2 to
            // DialogColorizer, while the permanently-denied dialog passes 0 and 1.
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
                // Showing a dialog on a window that is going away can throw BadTokenException,
                // which is caught here and only printed.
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

        // Any exception in this setup, including a RuntimeRemoteException rethrown from a map
        // call, is caught below and only printed, so a failure part-way leaves the later listeners
        // unregistered.
        try {
            map=mMap

            // Map UI settings are created lazily from the map delegate
            val uiSettings: UiSettings?
            try {
                // The UI settings wrapper is created once from the map delegate and cached on
                // the map, so later calls reuse it.
                uiSettings = mMap.getUiSettings()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (uiSettings != null) {
                try {
                    // Turns off the built-in my-location button, while the location layer itself
                    // may still be enabled below.
                    uiSettings.setMyLocationButtonEnabled(false)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            if (locationHelper!!.hasLocationPermission()) {
                map?.setMyLocationEnabled(true)
            }

            // Centres on the stored position at zoom 15; with nothing stored this is 0.0,0.0 until
            // the first fix moves the camera.
            center = LatLng(latitude, longitude)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(center!!,15f))

            map?.let { googleMap ->
                try {
                    googleMap.setOnCameraIdleListener(AddressPickerCallbacks(this, 0))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // The three listeners share AddressPickerCallbacks with modes 0, 1 and 2, which it uses to
            // tell the registrations apart.
            val idleMap = map!!
            try {
                idleMap.setOnCameraMoveListener(AddressPickerCallbacks(this, 1))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            map?.let { googleMap ->
                try {
                    googleMap.setOnCameraMoveStartedListener(AddressPickerCallbacks(this, 2))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // Permissions are requested last, after the map and its listeners are set up.
            checkLocationEnabled()
            locationHelper?.requestPermissions()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Example: latitude 12.5 and longitude 77.25 send latlng "12.5,77.25" along with the loaded
     * key; the request is queued asynchronously and GeocodeCallback hands its outcome to the
     * repository.
     */
    fun geocodeAddress(){
        val strLatLng = "$latitude,$longitude"

        val headers: HashMap<String, String> = java.util.HashMap<String, String>()
        headers["key"] = geocoderKey
        headers["latlng"] = strLatLng

        addressViewModel?.let { viewModel ->
            val addressSave = viewModel.addressSaveCall?.postJson(headers)
            addressSave?.enqueue(GeocodeCallback(viewModel.addressRepository))

            // Observes the repository's current address event with mode 1 of
            // AddressResultObserver; each call registers another observer tied to this activity's
            // lifecycle.
            val liveData=viewModel.addressRepository.addressData.value as SingleLiveEvent<Resource2<*>>?
            liveData?.observe(this,AddressResultObserver(this,1))
        }
    }

    fun refreshAuthToken(){
        LoadingDialog.showLoading(this,"Processing")
        // Passing true forces a fresh ID token; success and failure are dispatched to this
        // activity on the main thread.
        AppUtils.getCurrentUser().getIdToken(true)
            .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, ResultDispatcher(this))
            .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, FailureHandler(this))
    }

    protected override fun onStop() {
        super.onStop()
        // requestPermissions runs again on every stop while a helper exists.
        if (locationHelper != null) {
            locationHelper?.requestPermissions()
        }
        // Keeps a loading dialog from outliving the visible activity.
        LoadingDialog.dismissLoading(this)
    }

    fun loadGeocoderKey() {
        LoadingDialog.showLoading(this@AddAddressActivity, "Please wait...")
        // The key is fetched only while it is empty; after that every call goes straight to
        // geocodeAddress.
        if (geocoderKey.isEmpty()) {
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference("config").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing or null config node only dismisses the loading dialog.
                    if (snapshot.exists()&&null!=snapshot.getValue()) {
                        val configs = snapshot.getValue() as HashMap<*, *>?

                        if (configs != null && !configs.isEmpty()) {
                            // geocodeAddress runs only after the key is stored, because it sends
                            // geocoderKey with the request.
                            geocoderKey = configs["geocoder_key"] as String
                            geocodeAddress()
                        }
                    } else {
                        LoadingDialog.dismissLoading(this@AddAddressActivity)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    LoadingDialog.dismissLoading(this@AddAddressActivity)
                }
            })
        } else {
            geocodeAddress()
        }
    }

    /**
     * Clears the loading dialog and the keyboard in both cases; the warning's visibility set here
     * is what the confirm button checks.
     */
    fun updateNonServiceableView(){
        LoadingDialog.dismissLoading(this)
        if(!serviceable){
            nonServiceableText?.visibility=View.VISIBLE
        }else {
            nonServiceableText?.visibility=View.GONE
        }
        CurrencyUtils.hideKeyboard(this)
    }
}
