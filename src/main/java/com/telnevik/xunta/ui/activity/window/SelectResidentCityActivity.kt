/*
 * Lets the user pick a resident city by browsing countries and their cities or by keyword search,
 * and shows the pick as removable chips above the lists. initView seeds selectedCityList from the
 * RESIDENT_CITY intent extra, builds both adapters and asks RequestBaseDataViewModel for
 * countries. The observers in createObserver then fill the lists: a country result starts a city
 * request, a city result refreshes the city adapter, and a search result replaces both lists. The
 * country adapter's click listener is swapped between browse mode and search mode, and
 * countryItemList and cityItemList keep the browse data so it can be restored when a search ends.
 * selectedCityList is shared by the chips, the city adapter's marks and the save button, which
 * writes it into appViewModel.residentCityList.
 */
package com.telnevik.xunta.ui.activity.window

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.model.login.region.Country
import com.telnevik.xunta.ui.adapter.resident.ResidentCityItemAdapter
import com.telnevik.xunta.ui.adapter.resident.ResidentCountryItemAdapter
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.net.RequestBaseDataViewModel
import com.telnevik.xunta.viewmodel.window.SelectResidentCityViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState

class SelectResidentCityActivity : BaseActivity<SelectResidentCityViewModel>(), View.OnClickListener {

    private lateinit var residentCountryItemAdapter: ResidentCountryItemAdapter
    private lateinit var residentCityItemAdapter: ResidentCityItemAdapter
    private val requestBaseDataViewModel: RequestBaseDataViewModel by viewModels()

    /**
     * Wraps the list container: showSuccess shows the lists and showCallback with
     * LoadEmptyCallback shows the empty state for a search with no results. It must be registered
     * in initView before any observer or text change touches it.
     */
    private lateinit var loadEmpty: LoadService<*>

    /**
     * Holds the browse-mode countries from the last country response, so clearing or cancelling a
     * search can put them back. It stays null until that response arrives.
     */
    private var countryItemList: MutableList<Country>? = null
    /**
     * Holds the cities of the country last requested in browse mode, restored alongside
     * countryItemList.
     */
    private var cityItemList: MutableList<City>? = null
    /**
     * The city click handler keeps this at zero or one entry, but the intent extra can seed more.
     * Its order matches the chip views in the container, and the chip delete handler relies on
     * that by index.
     */
    private var selectedCityList: MutableList<City> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the bottom slide animation applies to the opening
        // transition.
        overridePendingTransition(R.anim.bottom_vm_in, R.anim.bottom_vm_out)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The status bar is styled again on every resume.
        setStatusBar()
    }

    override fun setStatusBar() {
        // Waits 20 ms on the main thread, then sets dark status-bar text and adds a top margin to
        // the title bar so it clears the status bar. This is called from initView and again from
        // every onResume.
        GlobalScope.launch(Dispatchers.Main) {
            delay(20)
            ImmersionBar.with(this@SelectResidentCityActivity)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .titleBarMarginTop(findViewById<TitleBar>(R.id.title_bar))
                .init()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the same animation plays on exit.
        overridePendingTransition(R.anim.bottom_vm_in, R.anim.bottom_vm_out)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar()
        (intent.getParcelableArrayListExtra<City>("RESIDENT_CITY") as MutableList<City>)?.let {
            selectedCityList.addAll(it)
        }
        // Draws chips for the seeded cities.
        setSelectedCityContainer()

        //适配国家列表
        findViewById<RecyclerView>(R.id.rv_filter_country).layoutManager = LinearLayoutManager(this)
        this.residentCountryItemAdapter = ResidentCountryItemAdapter(R.layout.item_resident_city_text)
        findViewById<RecyclerView>(R.id.rv_filter_country).adapter = this.residentCountryItemAdapter

        //适配城市列表
        findViewById<RecyclerView>(R.id.rv_filter_city).layoutManager = LinearLayoutManager(this)
        this.residentCityItemAdapter = ResidentCityItemAdapter(R.layout.item_resident_city_text)
        findViewById<RecyclerView>(R.id.rv_filter_city).adapter = this.residentCityItemAdapter


        //加载基础View
        loadEmpty = LoadSir.getDefault().register(findViewById<LinearLayout>(R.id.ll_rv_filter_list_container))
        // The lists are shown at once while the country request is still pending.
        loadEmpty.showSuccess()

        findViewById<TitleBar>(R.id.title_bar).leftView.click {
            finish()
        }
        // The title and save labels come from appViewModel.language; if no language is loaded they
        // are set to null.
        findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.selectArea

        findViewById<TextView>(R.id.tv_save).text = appViewModel.language.value?.universal?.save

        // Click handlers are attached before the country request, so the first response finds
        // browse mode in place.
        setAdapterClickForNormal()
        setCityAdapterItemClick()
        requireCountryList()
    }

    override fun initViewText() {
        // All hints and labels here are localized strings from appViewModel.language.
        findViewById<EditText>(R.id.edit_resident_city_search).hint = appViewModel.language.value?.universal?.chengshimingcheng
        findViewById<TextView>(R.id.tv_search_cancel).text = appViewModel.language.value?.universal?.cancel

        findViewById<TextView>(R.id.tv_filter_country).text = appViewModel.language.value?.universal?.guojia

        findViewById<TextView>(R.id.tv_filter_city).text = appViewModel.language.value?.universal?.shiqu
    }


    override fun initViewEvent() {
        findViewById<TextView>(R.id.tv_save).click(this::onClick)
        findViewById<TextView>(R.id.tv_search_cancel).click(this::onClick)
        findViewById<ImageView>(R.id.iv_search).click(this::onClick)
        findViewById<EditText>(R.id.edit_resident_city_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                // Stores the trimmed text for the search button. Only untrimmed empty text
                // restores browse mode, so "  " stores an empty key but leaves the search results
                // on screen.
                mViewModel.searchKey.set(text.toString().trim())
                if (text.toString().isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_search_cancel).visibility = View.GONE
                    // Restores the icons, the browse lists, the selection marks, the browse click
                    // handler and the success view.
                    residentCountryItemAdapter.setNewInstance(countryItemList)
                    residentCityItemAdapter.setNewInstance(cityItemList)
                    setCityAdapterSelectedStatus()
                    setAdapterClickForNormal()
                    loadEmpty.showSuccess()
                }
            }

        })
    }

    private fun requireCountryList() {
        // These wrappers only start requests; their results arrive through the observers in
        // createObserver.
        requestBaseDataViewModel.requireCountyList()
    }

    fun requireCityList(countryId: String) {
        requestBaseDataViewModel.requireCityList(countryId)
    }

    private fun requireRegionBySearch(searchKey: String) {
        requestBaseDataViewModel.requireCityListBySearch(searchKey)
    }

    override fun createObserver() {
        requestBaseDataViewModel.countryList.observe(this) { baseDataList ->
            parseState(baseDataList, {
                // Kept so a search can later be undone.
                countryItemList = it.list
                residentCountryItemAdapter.setNewInstance(countryItemList)
                // Position 1, the second entry, is highlighted as the default country, and its
                // cities are requested right away.
                residentCountryItemAdapter.changeSelectedStatus(1)
                requireCityList((residentCountryItemAdapter.data?.get(1)?.id).toString())
            }, {
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
        requestBaseDataViewModel.cityList.observe(this) { baseDataList ->
            parseState(baseDataList, {
                cityItemList = it.regionList
                residentCityItemAdapter.setNewInstance(cityItemList)
                // The new list replaces the items and their marks, so the selected cities are
                // marked again.
                setCityAdapterSelectedStatus()
            }, {
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
        requestBaseDataViewModel.regionList.observe(this) { regionList ->
            parseState(regionList, {
                // Each search result entry becomes a Country with its id converted to Long, and
                // its cityList goes to the same index in searchCityListContainer. If two countries
                // match, index 0 and index 1 of both lists belong together.
                if (it?.regionList != null && it.regionList?.isNotEmpty()!!) {
                    loadEmpty.showSuccess()
                    val searchCountryList: MutableList<Country> = mutableListOf()
                    val searchCityListContainer: MutableList<MutableList<City>?> = mutableListOf()
                    it.regionList?.let{ countryList ->
                        for (country in countryList) {
                            val currentCountry =
                                Country(name = country.name, id = country.id?.toLong())
                            searchCountryList.add(currentCountry)
                            searchCityListContainer.add(country.cityList)
                        }
                    }
                    setAdapterClickForSearch(searchCountryList, searchCityListContainer)
                    setCityAdapterSelectedStatus()
                } else {
                    // With no matches, the country list is emptied and the empty view is shown;
                    // the city adapter keeps its current items.
                    residentCountryItemAdapter.setNewInstance(null)
                    loadEmpty.showCallback(LoadEmptyCallback::class.java)
                }
            }, {
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
    }

    /**
     * Marks each selected city in whatever list the city adapter currently holds. It is called
     * after every replacement of that list.
     */
    fun setCityAdapterSelectedStatus() {
        if (selectedCityList.isNotEmpty()) {
            for (city in selectedCityList) {
                residentCityItemAdapter.changeItemStatus(city)
            }
        }
    }

    //设置选择国家的点击事件
    private fun setAdapterClickForNormal() {
        residentCountryItemAdapter.setOnItemClickListener { _, _, position ->
            requireCityList(residentCountryItemAdapter.data?.get(position)?.id.toString())
            residentCountryItemAdapter.changeSelectedStatus(position)
        }
    }

    /**
     * Search mode: shows the matched countries and the first one's cities, then replaces the click
     * listener so country clicks read from the in-memory lists without a network request.
     */
    fun setAdapterClickForSearch(searchCountryList: MutableList<Country>, searchCityListContainer: List<MutableList<City>?>) {
        residentCountryItemAdapter.setNewInstance(searchCountryList)
        residentCityItemAdapter.setNewInstance(searchCityListContainer[0])
        setCityAdapterSelectedStatus()
        residentCountryItemAdapter.setOnItemClickListener { _, _, position ->
            residentCountryItemAdapter.changeSelectedStatus(position)
            residentCityItemAdapter.setNewInstance(
                searchCityListContainer[if (position >= searchCityListContainer.size) searchCityListContainer.size - 1 else position]
            )
            setCityAdapterSelectedStatus()
        }
    }

    //设置城市选择后
    private fun setCityAdapterItemClick() {
        // Toggles the clicked item first, then rebuilds the selection from its new state. A newly
        // selected city becomes the only pick, and clicking the picked city again leaves the
        // selection empty.
        residentCityItemAdapter.setOnItemClickListener { _, _, position ->
            val itemData = residentCityItemAdapter.data[position]
            residentCityItemAdapter.changeSelectedStatus(position)

            selectedCityList.clear()
            if (selectedCityList.isEmpty() && itemData.selected) {
                selectedCityList.add(itemData)
            } else {
                selectedCityList.clear()
            }
            // Chips are redrawn from the updated selection.
            setSelectedCityContainer()
        }
    }

    private fun setSelectedCityContainer() {
        val selectedContainer: LinearLayout = findViewById(R.id.ll_selected_city_container)
        // Rebuilds all chips from scratch, one per selected city, each delete icon tagged with its
        // City.
        selectedContainer.removeAllViews()

        for (item in selectedCityList) {
            val itemCell = LayoutInflater.from(this)
                .inflate(R.layout.item_selected_city, null)
            val tvItem = itemCell.findViewById<TextView>(R.id.tv_item_text)
            val ivDelete = itemCell.findViewById<ImageView>(R.id.iv_delete)
            tvItem.text = item.name
            ivDelete.tag = item
            ivDelete.click {
                GlobalScope.launch(Dispatchers.Main) {
                    // Finds the city by indexOf, which uses City equality, and removes the chip at
                    // that same index. This works because chips and selectedCityList are built in
                    // the same order and removed together.
                    val currentIndex = selectedCityList.indexOf(ivDelete.tag as City)
                    selectedContainer.removeViewAt(currentIndex)
                    // Clears the city's mark in the adapter before it leaves the list, since the
                    // lookup reads selectedCityList[currentIndex].
                    residentCityItemAdapter.setItemUnselected(selectedCityList[currentIndex])
                    selectedCityList.removeAt(currentIndex)
                }
            }
            selectedContainer.addView(itemCell)
        }
    }

    /**
     * Copies the list into an ArrayList; a null input gives an empty ArrayList.
     */
    private fun transListToArrays(selectedCityList: List<City>?): ArrayList<City> {
        val arrayList = ArrayList<City>()
        selectedCityList?.let {
            for (item in it) {
                arrayList.add(item)
            }
        }
        return arrayList
    }

    override fun onClick(v: View?) {
        // Matches the clicked view's id against the ids of the save, search and cancel views.
        when (v?.id) {
            findViewById<TextView>(R.id.tv_save).id -> {
                // Save writes the selection to appViewModel only when it is non-empty. An empty
                // selection shows the atLeastChooseOne toast and keeps the screen open.
                if (selectedCityList.isNotEmpty()) {
                    appViewModel.residentCityList.value = selectedCityList
                }
                if (selectedCityList.isEmpty()) {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.atLeastChooseOne)
                } else {
                    finish()
                }
            }
            findViewById<ImageView>(R.id.iv_search).id -> {
                val searchKey = mViewModel.searchKey.get()
                // An empty or null key does nothing, so the icons stay as they are.
                if (searchKey.isNullOrEmpty()) return
                // Starts the search; results arrive through the regionList observer, and the
                // search icon is swapped for the cancel one.
                requireRegionBySearch(searchKey)
                findViewById<TextView>(R.id.tv_search_cancel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_search_cancel).id -> {
                loadEmpty.showSuccess()
                // Clearing the field also triggers the empty-text branch of afterTextChanged,
                // which repeats this restore and re-marks the selected cities.
                findViewById<EditText>(R.id.edit_resident_city_search).setText("")
                findViewById<TextView>(R.id.tv_search_cancel).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                residentCountryItemAdapter.setNewInstance(countryItemList)
                residentCityItemAdapter.setNewInstance(cityItemList)
                setAdapterClickForNormal()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_select_resident_city
    }
}
