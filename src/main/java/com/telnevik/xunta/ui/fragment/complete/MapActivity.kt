/*
 * Shows a map screen that centres on the device's last known location, lists nearby places for the
 * user to pick, and publishes the picked place as a JSON object. initView builds the Places
 * client, the GoogleApiClient, the map request and the place list, and hooks up the search box.
 * The map callback onMapReady runs getGpsLocation, then handleLocation, then showCurrentPlace,
 * whose async result fills the adapter. Each keystroke in the search box is forwarded to
 * RequestMapViewModel. The send button calls sendLocationMessage, which hands the adapter's
 * selected item to eventViewModel before the screen finishes. The client is connected in onStart
 * and disconnected in onStop, so initView must have built it before onStart runs.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.model.setting.MapAdressItem
import com.telnevik.xunta.ui.adapter.complete.MapListAdapter
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestMapViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.enctypt.AESUtils
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log as ChipsLog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import kotlinx.android.synthetic.main.activity_map.*
import org.json.JSONObject

/**
 * The one instance is passed as the callback to the map fragment, to the GoogleApiClient builder
 * and to the location update calls, so each of those callbacks lands here.
 */
class MapActivity : BaseActivity<MainViewModel>(), View.OnClickListener, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {


    /**
     * Created in initView; showCurrentPlace and sendLocationMessage read it, so neither may run
     * before initView.
     */
    lateinit var mapListAdapter: MapListAdapter


    /**
     * Built in initView but dereferenced with !! in onStart and onStop, so it must exist before
     * the first onStart.
     */
    var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Stays null until onMapReady; showCurrentPlace and handleLocation return early while it is
     * null.
     */
    var mGoogleMap: GoogleMap? = null
    private lateinit var placesClient: PlacesClient
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    // 最多返回的附近地点数
    private val M_MAX_ENTRIES = 5

    /**
     * No method here assigns it, so it stays true and showCurrentPlace always sends the request.
     */
    private var locationPermissionGranted //定位权限获取是否成功
            : Boolean = true


    /**
     * These four arrays are parallel, indexed alike, and replaced with new arrays of length count
     * on each successful response.
     */
    private var likelyPlaceNames = arrayOfNulls<String>(0)     //地点名
    private var likelyPlaceAddresses = arrayOfNulls<String>(0) //地点地址
    private var likelyPlaceAttributions: Array<List<*>?> =
        arrayOfNulls<List<*>>(0) //第三方归因
    private var likelyPlaceLatLngs =
        arrayOfNulls<LatLng>(0)     //地址的纬度和经度。需要 Place.Field.LAT_LNG
    /**
     * getGpsLocation overwrites this with the latitude and longitude of the last known fix when
     * one is found.
     */
    private var defaultLocation = LatLng(-59.59231842968749, 50.95535313459156)
    var mLastLocation: Location? = null
    var mLocationRequest: LocationRequest? = null

    //附近地点列表数据
    private val mapAdressList = mutableListOf<MapAdressItem>()

    /**
     * Scoped to this activity and created lazily on first access, which is the first search
     * keystroke.
     */
    private val requestMapViewModer: RequestMapViewModel by viewModels()


    override fun onStart() {
        super.onStart()
        // Throws if initView has not built the client yet.
        mGoogleApiClient!!.connect()
    }

    /* Call the super method first */
    override fun onResume() {
        super.onResume()
        setStatusBar()
    }

    /* Remove location updates */
    override fun onPause() {
        super.onPause()
        // Updates are only removed from a connected client.
        if (mGoogleApiClient?.isConnected == true) {
            stopLocationUpdates()
        }
    }

    /* Disconnect the client */
    override fun onStop() {
        super.onStop()
        // Pairs with connect in onStart.
        mGoogleApiClient!!.disconnect()
    }

    private fun getLocationPermission() {
    }

    /**
     * Asks the Places API for likely places at the device's position and fills the parallel
     * arrays, mapAdressList and the adapter from the asynchronous result.
     */
    private fun showCurrentPlace() {
        if (mGoogleMap == null) {
            return
        }
        if (locationPermissionGranted) {
            // Get the likely places - that is, the businesses and other points of interest that
            // are the best match for the device's current location.
            val placeFields =
                listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

            // Get a FindCurrentPlaceRequest
            val request = FindCurrentPlaceRequest.newInstance(placeFields)

            val placeResponse = placesClient.findCurrentPlace(request)
            // The listener runs later, after the request completes, so the UI is filled
            // asynchronously.
            placeResponse.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    val response = task.result

                    // 为UI设置动态数组大小
                    val count =
                        if (response != null && response.placeLikelihoods.size < M_MAX_ENTRIES) {
                            response.placeLikelihoods.size
                        } else {
                            M_MAX_ENTRIES
                        }

                    // 调整阵列大小
                    likelyPlaceNames = arrayOfNulls<String>(count)
                    likelyPlaceAddresses = arrayOfNulls<String>(count)
                    likelyPlaceAttributions = arrayOfNulls<List<*>>(count)
                    likelyPlaceLatLngs = arrayOfNulls<LatLng>(count)

                    // The break keeps writes inside the arrays sized by count. With 8 results and
                    // count 5, the loop stops after i = 4, because 5 > 4. With 3 results and count
                    // 3, it stops after i = 2. With 0 results, the body never runs.
                    for ((i, placeLikelihood) in (response?.placeLikelihoods ?: emptyList()).withIndex()) {

                        // 构建显示给用户的位置列表。
                        likelyPlaceNames[i] = placeLikelihood.place.name
                        likelyPlaceAddresses[i] = placeLikelihood.place.address
                        likelyPlaceAttributions[i] = placeLikelihood.place.attributions
                        likelyPlaceLatLngs[i] = placeLikelihood.place.latLng

                        val mapAdress = MapAdressItem()
                        mapAdress.name = placeLikelihood.place.name
                        mapAdress.address = placeLikelihood.place.address
                        // latLng can be null, in which case latitude and longitude stay null on
                        // the item.
                        mapAdress.latitude = placeLikelihood.place.latLng?.latitude
                        mapAdress.longitude = placeLikelihood.place.latLng?.longitude

                        mapAdressList.add(mapAdress)

                        if (i + 1 > count - 1) {
                            break
                        }
                    }

                    //列表展示数据
                    mapListAdapter.addData(mapAdressList)

                    // getOrNull avoids an index error when count is 0 and the arrays are empty.
                    ChipsLog.e(
                        "google 检索到附近位置",
                        "--------${likelyPlaceNames.getOrNull(0)}----------${likelyPlaceAddresses.getOrNull(0)}"
                    )

                } else {
                    ChipsLog.e(
                        "google地图获取附近位置失败",
                        "${task.exception}"
                    )
                }
            }
        } else {
            ChipsLog.i(
                "google地图",
                "The user did not grant location permission."
            )

            getLocationPermission()
        }
    }

    override fun layoutId(): Int = R.layout.activity_map

    /**
     * Places.initialize must run before Places.createClient, and the adapter must exist before any
     * place result or send click can reach it.
     */
    override fun initView(savedInstanceState: Bundle?) {

        title_bar.titleView.text = appViewModel.language.value?.universal?.site
        title_bar.rightView.text = appViewModel.language.value?.universal?.send
        title_bar.rightView.visibility = View.VISIBLE

        // Initialize the SDK googleMap
        Places.initialize(applicationContext, AESUtils.aesDecry("hMA2ZtzTqKOpHuXlEUp39j+SOdX4NZ7mbeeAn5MoQmtlN4fIq7ZdY1zRbQcU7+WC","YOUR_AES_KEY"))
        // Create a new PlacesClient instance
        placesClient = Places.createClient(this)

        // Construct a FusedLocationProviderClient.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)


        // The client is only built here; connect happens in onStart.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()

        (supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync(
            this
        )

        rv_map.layoutManager =LinearLayoutManager(this)
        mapListAdapter = MapListAdapter(R.layout.item_map_adress)
        rv_map.adapter = mapListAdapter
        // The adapter keeps the selection, and sendLocationMessage reads it back through
        // getSelectedData.
        mapListAdapter.setOnItemClickListener { adapter, view, position ->
            mapListAdapter.setItemSelected(position)
        }

        // Registered after the views are set up, so edits before this point trigger no search.
        edt_map_search.addTextChangedListener(textWatcher)
    }

    /**
     * Initialised when the activity is constructed, but it reads edt_map_search only inside the
     * callbacks, after the layout is set.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            Log.e("Header-Search-Text", "onTextChanged: ${edt_map_search.text}")
            // Fires a request on every text change, including when the box has been cleared to
            // empty text.
            requireMapVagueSearch(edt_map_search.text.toString())
            if (!TextUtils.isEmpty(edt_map_search.text.toString().trim { it <= ' ' })) {

            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Both title-bar buttons route to onClick, which tells them apart by view id.
     */
    override fun initViewEvent() {
        title_bar.leftView.click(this::onClick)
        title_bar.rightView.click(this::onClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                finish()
            }
            title_bar.rightView.id -> {
                // If nothing is selected, sendLocationMessage posts nothing, yet the screen still
                // finishes.
                sendLocationMessage()
                finish()
            }
        }
    }

    /**
     * Delegates the keyword to RequestMapViewModel unchanged; any filtering or throttling happens
     * there.
     */
    fun requireMapVagueSearch(keyword: String) {

        requestMapViewModer.requireMapVagueSearch(keyword)
    }

    /**
     * Requests fused updates only when fine location is granted, and returns early unless at least
     * one of fine or coarse location is granted.
     */
    fun startLocationUpdates() {
        if (PermissionX.isGranted(
                this,Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this
            )
        }
    }

    private fun requestLocationPermission(callBackCallback: RequestCallback) {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(callBackCallback)
    }

    /**
     * Unregisters this activity as the location listener; onPause calls it only when the client is
     * connected.
     */
    fun stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
            mGoogleApiClient, this
        )

    }


    /**
     * Reads the platform LocationManager's last known fix from the best enabled provider matching
     * low-power, coarse criteria. It returns null when no provider is enabled, no fix is cached or
     * permission is missing. A successful result also overwrites defaultLocation.
     */
    fun getGpsLocation(): Location? {
        var mLocation: Location? = null
        try {
            val criteria = Criteria()
            // 设置精度
            criteria.accuracy = Criteria.ACCURACY_COARSE
            //设置方向
            criteria.isAltitudeRequired = false
            criteria.isBearingRequired = false
            // 设置费用成本
            criteria.isCostAllowed = true
            // 设置允许的电源使用
            criteria.powerRequirement = Criteria.POWER_LOW

            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager // 获取位置服务
            val provider =
                locationManager.getBestProvider(criteria, true) // 获取最佳定位提供者
            if (provider != null) {
                mLocation = locationManager.getLastKnownLocation(provider) // 获取最后已知位置
            }
        } catch (e: SecurityException) {
            // getLastKnownLocation throws SecurityException without location permission; that case
            // falls through to the null return.
            e.printStackTrace()
        }
        if (mLocation == null) {
            return null
        }
        ChipsLog.e(
            "MapActivity---init-Location",
            "纬度:${mLocation.latitude}----经度:${mLocation.longitude}"
        )
        defaultLocation = LatLng(mLocation.latitude, mLocation.longitude)
        return mLocation
    }

    /**
     * Enables the my-location layer and button, jumps the camera without animation to the fix at
     * zoom 15, then asks for nearby places. onMapReady only calls it with a fix from
     * getGpsLocation, which is non-null only if getLastKnownLocation did not throw for lack of
     * permission.
     */
    private fun handleLocation(location: Location) {
        if (mGoogleMap == null) {
            return
        }
        mGoogleMap?.isMyLocationEnabled = true
        mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = true
        mGoogleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                15f
            )
        )
        //获取最佳和最可能的定位数据
        showCurrentPlace()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // 通常情况下，没有什么可以为来自GPS位置服务的错误消息做的。
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * The camera moves and places are requested only if a last known fix exists; otherwise the map
     * keeps its initial view and the list stays empty.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        val mLastLocation = getGpsLocation()
        if (mLastLocation != null) {
            handleLocation(mLastLocation)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
    }

    override fun onLocationChanged(location: Location) {


    }

    /**
     * Packs the adapter's selected item into a JSONObject and assigns it to
     * eventViewModel.sendLocationMessage for observers elsewhere. With no selection, nothing is
     * assigned.
     */
    fun sendLocationMessage() {
        val selectedData = mapListAdapter.getSelectedData()
        if (selectedData != null) {
            val jsonObject = JSONObject()
            jsonObject.put("longitude", selectedData.latitude)
            jsonObject.put("latitude", selectedData.longitude)
            jsonObject.put("place", selectedData.name)
            jsonObject.put("address", selectedData.address)
            eventViewModel.sendLocationMessage.value = jsonObject
        }
    }
}
