/*
 * Shows a Google map in one of two modes chosen by the fragment arguments. With a passed location
 * it only displays that place; without one it becomes a picker that lists nearby places and sends
 * the chosen one. In picker mode, initView builds the Places client and GoogleApiClient and asks
 * for the map asynchronously, and onMapReady continues the flow: getGpsLocation reads a last known
 * fix, handleLocation centres the camera, and showCurrentPlace fills the list. A row tap marks a
 * place selected, and the Send button publishes it as JSON. The GoogleApiClient is connected in
 * onStart and disconnected in onStop, and location updates are removed in onPause.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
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
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.setting.MapAdressItem
import com.telnevik.xunta.ui.adapter.complete.MapListAdapter
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestMapViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.enctypt.AESUtils
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import kotlinx.android.synthetic.main.activity_map.*
import me.hgj.jetpackmvvm.ext.nav
import org.json.JSONObject

/**
 * The suppression covers the deprecated GoogleApiClient and FusedLocationApi calls. initView
 * registers this class as the client's connection callbacks and as the map callback.
 */
@Suppress("DEPRECATION")
class MapFragment : BaseFragment<MainViewModel>(), View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

    /**
     * 谷歌地图地址信息
     */
    lateinit var mapListAdapter: MapListAdapter
    /**
     * This caps how many place likelihoods showCurrentPlace copies. For example, 8 results are cut
     * to 5, and 3 results stay 3.
     */
    private val M_MAX_ENTRIES: Int = 5
    private lateinit var placesClient: PlacesClient
    /**
     * This is non-null only when arguments were passed. That switches initView and onMapReady into
     * display-only mode.
     */
    var locationAddress: MapAdressItem? = null


    /**
     * 请求获取定位权限参数值
     */
    private var locationPermissionGranted = true

    /**
     * 谷歌地图地址信息
     */
    private var likelyPlaceNames: Array<String?> = arrayOfNulls(0)
    /**
     * These arrays run in parallel with likelyPlaceNames. showCurrentPlace resizes all of them to
     * the same count, so index i refers to the same place in each.
     */
    private var likelyPlaceAddresses: Array<String?> = arrayOfNulls(0)
    private var likelyPlaceAttributions: Array<List<*>?> = arrayOfNulls(0)
    private var likelyPlaceLatLngs: Array<LatLng?> = arrayOfNulls(0)

    /**
     * This view model is scoped to this fragment and receives each search keyword.
     */
    private val requestMapViewModer: RequestMapViewModel by viewModels()
    /**
     * initView builds this client. Until then it is null, so the safe calls in onStart, onStop and
     * the location methods do nothing.
     */
    var mGoogleApiClient: GoogleApiClient? = null
    var mLastLocation: Location? = null
    var mLocationRequest: LocationRequest? = null
    /**
     * onMapReady sets this. showCurrentPlace and handleLocation return early while it is null.
     */
    var mGoogleMap: GoogleMap? = null

    /**
     * 默认地址
     */
    private var defaultLocation: LatLng = LatLng(-59.59231842968749, 50.95535313459156)
    /**
     * showCurrentPlace appends one item per kept place and hands the whole list to the adapter.
     */
    private var mapAdressList: MutableList<MapAdressItem> = mutableListOf()
    /**
     * Exceptions from connect are caught and printed so the lifecycle call still completes.
     */
    override fun onStart() {
        super.onStart()
        Log.e("连接Google Play服务", "连接Google Play服务")
        try {
            mGoogleApiClient?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Updates are removed here, before onStop disconnects the client they were registered on.
     */
    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        try {
            mGoogleApiClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Google 附近位置
     */
    @SuppressLint("VisibleForTests", "MissingPermission")
    private fun showCurrentPlace() {
        // Without a map there is nowhere to show results, so no Places request is made.
        if (mGoogleMap == null) {
            return
        }
        if (locationPermissionGranted) {
            // Use fields to define the data types to return.
            val placeFields = listOf(
                Place.Field.NAME, Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )

            // Create a FindCurrentPlaceRequest.
            val request = FindCurrentPlaceRequest.newInstance(placeFields)

            // Get the likely places - that is, the businesses and other points of interest that
            // are the best match for the device's current location.
            val placeResult = placesClient.findCurrentPlace(request)
            // The listener runs later, when the task completes. The arrays and list are filled
            // after showCurrentPlace has already returned.
            placeResult.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    // The check on the line above ensures the !! on the next line does not throw.
                    val likelyPlaces = task.result

                    // Set the count, handling cases where less than 5 entries are returned.
                    val count: Int = if (likelyPlaces!!.placeLikelihoods.size < M_MAX_ENTRIES) {
                        likelyPlaces.placeLikelihoods.size
                    } else {
                        M_MAX_ENTRIES
                    }
                    // The arrays are reallocated on each result, which discards any earlier
                    // entries.
                    likelyPlaceNames = arrayOfNulls(count)
                    likelyPlaceAddresses = arrayOfNulls(count)
                    likelyPlaceAttributions = arrayOfNulls<List<*>?>(count)
                    likelyPlaceLatLngs = arrayOfNulls(count)
                    var i = 0
                    // The loop breaks once i reaches count, so it never writes past the arrays.
                    // With 7 likelihoods and count 5, indices 0 to 4 are filled; after index 4, i
                    // becomes 5, 5 > 4 holds, and the loop stops.
                    for (placeLikelihood in placeResult.result?.placeLikelihoods ?: emptyList()) {
                        // Build a list of likely places to show the user.
                        likelyPlaceNames[i] = placeLikelihood.place.name
                        likelyPlaceAddresses[i] = placeLikelihood.place.address
                        likelyPlaceAttributions[i] = placeLikelihood.place.attributions
                        likelyPlaceLatLngs[i] = placeLikelihood.place.latLng
                        // The latitude and longitude stay null when the place carries no LatLng.
                        val bean = MapAdressItem()
                        bean.name = placeLikelihood.place.name
                        bean.address = placeLikelihood.place.address
                        bean.latitude = placeLikelihood.place.latLng?.latitude
                        bean.longitude = placeLikelihood.place.latLng?.longitude
                        mapAdressList.add(bean)
                        i++
                        if (i > count - 1) {
                            break
                        }
                    }
                    mapListAdapter?.addData(mapAdressList)
                    // The count check keeps index 0 in bounds. The !! throws if the first place
                    // has no name.
                    if (count > 0) {
                        val addressDetail = "--------" + likelyPlaceNames[0]!! + "----------" + likelyPlaceAddresses[0]
                        Log.e("google 检索到附近位置", "" + addressDetail)
                    }
                } else {
                    Log.e("google地图获取附近位置失败", "${task.exception}")
                }
            }
        } else {
            // The user has not granted permission.
            getLocationPermission()
        }
    }


    /**
     * 这个方法在布局文件设置后调用，他是用来完成你的UI的初始化操作的。
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        // Bundle.getDouble returns 0.0 for a missing key and getString returns null, so partial
        // arguments still produce a non-null locationAddress.
        arguments?.let {
            locationAddress = MapAdressItem().apply {
                longitude = it.getDouble("longitude")
                latitude = it.getDouble("latitude")
                name = it.getString("place")
                address = it.getString("address")
            }
        }
        title_bar.titleView.text = appViewModel.language.value?.universal?.site
        // Picker mode shows the Send button, the search box and the list. Display mode hides all
        // three and shows the fixed name and address instead.
        if (locationAddress == null) {
            title_bar.rightView.text = appViewModel.language.value?.universal?.send
            title_bar.rightView.setTextColor(resources.getColor(R.color.color_6f55ff))
            title_bar.rightView.visibility = View.VISIBLE
            location_address_container.visibility = View.GONE
        } else {
            title_bar.rightView.visibility = View.GONE
            edt_map_search.visibility = View.GONE
            rv_map.visibility = View.GONE
            location_address_container.visibility = View.VISIBLE
            tv_map_item_location.text = locationAddress?.name
            tv_map_item_address.text = locationAddress?.address

        }
        // Initialize the SDK
        Places.initialize(requireActivity(), AESUtils.aesDecry("hMA2ZtzTqKOpHuXlEUp39j+SOdX4NZ7mbeeAn5MoQmtlN4fIq7ZdY1zRbQcU7+WC", "YOUR_AES_KEY_HERE"))

        // Create a new PlacesClient instance
        placesClient = Places.createClient(requireActivity())
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // connect() is issued in onStart, and disconnect() in onStop.
        mGoogleApiClient = GoogleApiClient.Builder(requireActivity())
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // The map is looked up in the activity's fragment manager. If it is missing or not a
        // SupportMapFragment, the cast yields null, getMapAsync is never called, and onMapReady
        // never runs.
        val mapFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        rv_map.layoutManager = LinearLayoutManager(requireActivity())
        // sendLocationMessage reads this lateinit adapter, so it must be created before the Send
        // button can be tapped.
        mapListAdapter = MapListAdapter(R.layout.item_map_adress)
        rv_map.adapter = mapListAdapter
        // The selection made here is what getSelectedData returns when the user sends.
        mapListAdapter?.setOnItemClickListener { _, _, position ->
            mapListAdapter?.setItemSelected(position)
        }
        // Each edit in the search box now triggers a keyword search.
        edt_map_search.addTextChangedListener(textWatcher)
    }


    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // This reads the whole current text from the view rather than the changed range, so each
        // keystroke sends the full keyword.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val s1 = edt_map_search.text
            android.util.Log.e("Header-Search-Text", "" + "onTextChanged: $s1")
            requireMapVagueSearch(edt_map_search.text.toString())
            var str: Boolean = TextUtils.isEmpty(edt_map_search.text.toString().trim { it <= ' ' })
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The search itself is delegated to RequestMapViewModel.
     */
    fun requireMapVagueSearch(keyword: String) {
        requestMapViewModer.requireMapVagueSearch(keyword)
    }


    /**
     * Updates are requested only when PermissionX reports fine location granted. The second check
     * guards the requestLocationUpdates call, and any exception it throws is caught and printed.
     */
    fun startLocationUpdates() {
        if (PermissionX.isGranted(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            try {
                LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 定位权限
     */
    private fun requestLocationPermission(callback: RequestCallback) {
        // Only fine location is requested. The outcome arrives in the given callback.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .request(callback)
    }

    /**
     * Any exception thrown here, for example when no updates were registered or the client is not
     * connected, is caught so onPause still completes.
     */
    private fun stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi
                .removeLocationUpdates(mGoogleApiClient, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @Describe: 获取经纬度信息
     * @return Location
     */
    fun getGpsLocation(): Location? {
        // This picks the best enabled provider for a coarse, low-power fix and returns its last
        // known location. It returns null when no provider matches or no fix is cached. A
        // SecurityException from missing permission is also turned into null.
        return try {
            //定义Criteria对象
            val criteria = Criteria()
            //设置精度
            criteria.accuracy = Criteria.ACCURACY_COARSE
            //是否需要海拔信息
            criteria.isAltitudeRequired = false
            //是否需要得到方向
            criteria.isBearingRequired = false
            //是否允许付费
            criteria.isCostAllowed = true
            //设置电池消耗量
            criteria.powerRequirement = Criteria.POWER_LOW
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            //获取最佳服务对象
            val provider = locationManager.getBestProvider(criteria, true)
            //获取Localtion
            provider?.let { locationManager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        }.also {
            Log.e(
                "MapActivity---init-Location",
                "纬度:" + (it?.latitude) + "----经度:" + (it?.longitude)
            )
            // This also overwrites defaultLocation. A null result becomes LatLng(0.0, 0.0).
            defaultLocation = LatLng(it?.latitude ?: 0.0, it?.longitude ?: 0.0)
        }
    }

    /**
     * 处理位置信息
     */
    private fun handleLocation(location: Location) {
        // The method returns silently until onMapReady has stored the map.
        val mMap: GoogleMap = mGoogleMap ?: return
        // This is reached only with a fix from getGpsLocation, which already needed location
        // permission to return one.
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = true
        val currentLocation = LatLng(location.latitude, location.longitude)
        Log.e(
            "地图中心位置移动到定位位置,并设置地图缩放等级15",
            "${location.latitude}--${location.longitude}"
        )
        // The camera jumps, without animation, to the fix at zoom level 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
        // Nearby places are loaded only after the camera has been centred on the fix.
        showCurrentPlace()
    }

    /**
     * MapReady
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.e("初始化服务成功", "初始化服务成功")
        mGoogleMap = googleMap
        // The map is shown in terrain style in both modes.
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
        // The property is copied into a local val so it can be smart-cast to non-null.
        val shownAddress = locationAddress
        if (shownAddress != null) {
            // Display mode centres on the passed coordinates, with null coordinates becoming 0.0.
            // It then returns before any GPS or Places work.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(shownAddress.latitude ?: 0.0, shownAddress.longitude ?: 0.0), 15f
                )
            )
            return
        }
        // In pick mode this is the only path that moves the camera and loads nearby places,
        // because onLocationChanged does nothing.
        val location = getGpsLocation()
        location?.let { handleLocation(it) }
    }

    /**
     * 连接成功
     *
     * @param bundle
     */
    override fun onConnected(bundle: Bundle?) {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
        }
    }

    /**
     * The fragment inflates activity_map, which holds the title bar, search box, list and map
     * container.
     */
    override fun layoutId(): Int = R.layout.activity_map

    /**
     * 连接失败
     *
     * @param connectionResult
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * 连接中断
     *
     * @param i
     */
    override fun onConnectionSuspended(i: Int) {}

    /**
     * onLocationChanged
     *
     * @param location
     */
    override fun onLocationChanged(location: Location) {}

    /**
     * Both title bar buttons are routed to onClick, which tells them apart by view id.
     */
    override fun initViewEvent() {
        title_bar.leftView.click(::onClick)
        title_bar.rightView.click(::onClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                nav().navigateUp()
            }
            // navigateUp runs even when sendLocationMessage returned early after its toast.
            title_bar.rightView.id -> {
                sendLocationMessage()
                nav().navigateUp()
            }
        }
    }

    fun sendLocationMessage() {
        // This is null when no row has been selected. In that case the user sees the localized
        // failure text and nothing is sent.
        val mapAdressItem = mapListAdapter.getSelectedData()
        if(mapAdressItem==null){
            ToastUtils.toastCenter(appViewModel.language.value?.universal?.locationFailure)
            return
        }
        // The place name and address are written under the keys "place" and "address", the same
        // keys initView reads from its arguments.
        val locationJson = JSONObject().apply {
            put("longitude", mapAdressItem!!.latitude)
            put("latitude", mapAdressItem!!.longitude)
            put("place", mapAdressItem!!.name)
            put("address", mapAdressItem!!.address)
        }
        // The JSON leaves this fragment only through eventViewModel.sendLocationMessage.
        eventViewModel.sendLocationMessage.value = locationJson
    }

    private fun getLocationPermission() {
    }

}
