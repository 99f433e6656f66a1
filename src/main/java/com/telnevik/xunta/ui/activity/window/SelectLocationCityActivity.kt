/*
 * Lets the user pick their current location city from a country list beside a city list, with
 * keyword search over regions. The country list is requested at start; in normal mode a country
 * click requests that country's cities, while search results are regrouped into a country list
 * with a parallel list of city lists that a country click switches between. countryItemList and
 * cityItemList keep the last non-search data so that clearing or cancelling a search can restore
 * it. Picking a city saves its name, posts the City to eventViewModel.updateLocationCity and
 * closes the screen with the same bottom slide animation it opened with.
 */
package com.telnevik.xunta.ui.activity.window

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_select_location_city.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 区域选择页面，即用户当前位置选择
 */
class SelectLocationCityActivity : BaseActivity<SelectResidentCityViewModel>(), View.OnClickListener {

    /**全部国家列表数据存储 */
    private var countryItemList: MutableList<Country>? = null
    /**选中的城市 */
    private var selectedCityList: MutableList<City>? = mutableListOf()
    /**传入的当前位置城市 */
    private var locationCity: String = ""
    /**当前国家的城市列表数据存储 */
    private var cityItemList: MutableList<City>? = null
    /**某个国家的城市列表，此为装载城市列表的适配器 */
    private lateinit var residentCityItemAdapter: ResidentCityItemAdapter
    /**此为装载国家列表的适配器 */
    private lateinit var residentCountryItemAdapter: ResidentCountryItemAdapter
    /**空白异常处理 */
    private lateinit var loadEmpty: LoadService<*>
    /**获取基础数据所需的ViewModel */
    private val requestBaseDataViewModel: RequestBaseDataViewModel by viewModels()

    /**
     * The transition is set before super.onCreate so the bottom slide applies when the screen
     * opens; finish() sets it again for closing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.bottom_vm_in, R.anim.bottom_vm_out)
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.activity_select_location_city

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar()
        // Reads the city passed in by the caller under the "LOCATION_CITY" extra.
        locationCity = intent.getStringExtra("LOCATION_CITY").toString()
        // Builds the chips for selectedCityList before the adapters exist; this works because
        // residentCityItemAdapter is only used inside the delete click handlers, which cannot run
        // until initView has finished.
        setSelectedCityContainer()
        // 国家列表
        rv_filter_country.layoutManager = LinearLayoutManager(this@SelectLocationCityActivity)
        residentCountryItemAdapter = ResidentCountryItemAdapter(R.layout.item_resident_city_text)
        rv_filter_country.adapter = residentCountryItemAdapter
        // 城市列表
        rv_filter_city.layoutManager = LinearLayoutManager(this@SelectLocationCityActivity)
        residentCityItemAdapter = ResidentCityItemAdapter(R.layout.item_resident_city_text)
        rv_filter_city.adapter = residentCityItemAdapter
        // 设置城市列表的空白异常处理
        loadEmpty = LoadSir.getDefault().register(ll_rv_filter_list_container)
        // LoadSir wraps the list container, and showSuccess shows the real lists; the empty
        // callback replaces them only when a search finds nothing.
        loadEmpty.showSuccess()
        // 左侧返回
        title_bar.leftView.click { finish() }
        title_bar.titleView.text = appViewModel.language.value?.universal?.selectArea
        // Installs the normal country click handler; setAdapterClickForSearch replaces it, so both
        // search-exit paths install it again.
        setAdapterClickForNormal()
        setCityAdapterItemClick()
        // 请求基础数据
        requireCountryList()
    }

    override fun onResume() {
        super.onResume()
        setStatusBar()
    }

    override fun initViewText() {
        edit_resident_city_search.hint = appViewModel.language.value?.universal?.chengshimingcheng
        tv_search_cancel.text = appViewModel.language.value?.universal?.cancel
        tv_filter_country.text = appViewModel.language.value?.universal?.guojia
        tv_filter_city.text = appViewModel.language.value?.universal?.shiqu
    }

    override fun initViewEvent() {
        // 取消搜索，搜索文本框外的搜索取消文字
        tv_search_cancel.click(this::onClick)
        // 搜索按钮，搜索文本框内的搜索图片
        iv_search.click(this::onClick)
        // 输入搜索关键字时候监听
        edit_resident_city_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed key is stored for onClick to read, but the emptiness test below uses
                // the raw text, so whitespace-only input leaves the search state as it is.
                mViewModel.searchKey.set(s.toString().trim())
                if (s.toString().isEmpty()) {
                    iv_search.visibility = View.VISIBLE
                    tv_search_cancel.visibility = View.GONE
                    // 搜索关键字为空时候，会恢复到原来的列表状态
                    residentCountryItemAdapter.setNewInstance(countryItemList)
                    residentCityItemAdapter.setNewInstance(cityItemList)
                    setCityAdapterSelectedStatus()
                    setAdapterClickForNormal()
                    loadEmpty.showSuccess()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**请求国家列表 */
    private fun requireCountryList() = requestBaseDataViewModel.requireCountyList()

    /**
     * 请求某国某地的城市列表
     * @param countryId: 国家ID
     */
    private fun requireCityList(countryId: String) = requestBaseDataViewModel.requireCityList(countryId)

    /**
     * 根据搜索关键字获取匹配到的地址列表
     * @param searchKey: 搜索关键字
     */
    private fun requireRegionBySearch(searchKey: String) = requestBaseDataViewModel.requireCityListBySearch(searchKey)

    override fun createObserver() {
        // 国家列表监听
        requestBaseDataViewModel.countryList.observe(this) {
            parseState(it, { data ->
                countryItemList = data.list
                residentCountryItemAdapter.setNewInstance(data.list)
            }, { error ->
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(error.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
        // 城市列表监听
        requestBaseDataViewModel.cityList.observe(this) {
            parseState(it, { data ->
                // 设置一个副本，备份原数据，如果搜索关键字为空，直接用此数据进行恢复
                cityItemList = data.regionList
                residentCityItemAdapter.setNewInstance(data.regionList)
                // setNewInstance replaces the adapter data, so highlighted cities must be marked
                // again after each load.
                setCityAdapterSelectedStatus()
            }, { error ->
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(error.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
        // 根据搜索关键字的结果进行展示
        requestBaseDataViewModel.regionList.observe(this) {
            parseState(it, { data ->
                if (!data.regionList.isNullOrEmpty()) {
                    loadEmpty.showSuccess()
                    // 将搜索结果转化为国家列表及每个国家对应的城市列表
                    val regions = data.regionList
                    val searchCountryList = mutableListOf<Country>()
                    val searchCityListContainer = mutableListOf<MutableList<City>?>()
                    if (regions != null) {
                        for (country in regions) {
                            // Each region becomes a Country, with its id converted to Long, and
                            // its cities go into the container at the same index. For example,
                            // regions [A(a1, a2), B(b1)] give countries [A, B] and container [[a1,
                            // a2], [b1]], and clicking position 1 shows [b1].
                            searchCountryList.add(Country(name = country.name, id = country.id?.toLong()))
                            searchCityListContainer.add(country.cityList)
                        }
                    }
                    setAdapterClickForSearch(searchCountryList, searchCityListContainer)
                    setCityAdapterSelectedStatus()
                // 如果没有数据
                } else {
                    // With no results, the country list is cleared and the empty view covers the
                    // container; the city adapter is left unchanged.
                    residentCountryItemAdapter.setNewInstance(null)
                    loadEmpty.showCallback(LoadEmptyCallback::class.java)
                }
            }, { error ->
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(error.errorMsg, appViewModel.language.value?.errorTips))
            })
        }
    }

    /**
     * 保持已经选择的城市颜色状态在列表中
     */
    private fun setCityAdapterSelectedStatus() {
        // Runs after every list swap and calls changeItemStatus for each entry in selectedCityList
        // so chosen cities keep their colour in whatever list is shown.
        selectedCityList?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    // 对每一个选中的城市进行颜色设置
                    residentCityItemAdapter.changeItemStatus(item)
                }
            }
        }
    }

    /**
     * 设置适配器item点击事件
     */
    private fun setAdapterClickForNormal() {
        // The request result arrives through the cityList observer, which refills the city adapter
        // and updates the backup.
        residentCountryItemAdapter.setOnItemClickListener { adapter, view, position ->
            // 获取当前点击的国家ID并进行城市列表的请求
            requireCityList(residentCountryItemAdapter.data?.get(position)?.id.toString())
            // 设置当前国家的样式进行改变
            residentCountryItemAdapter.changeSelectedStatus(position)
        }
    }

    /**
     * 设置适配器item点击事件，注意，这里的数据集合是通过搜索得到的结果进行一定的转换才进行设置的
     */
    private fun setAdapterClickForSearch(searchCountryList: MutableList<Country>, searchCityListContainer: MutableList<MutableList<City>?>) {
        // Called only when regionList is non-empty, so index 0 exists and the first country's
        // cities are shown by default.
        residentCountryItemAdapter.setNewInstance(searchCountryList)
        residentCityItemAdapter.setNewInstance(searchCityListContainer[0])
        setCityAdapterSelectedStatus()
        // Unlike normal mode, no request is made here: the city list comes from
        // searchCityListContainer at the same position as the clicked country.
        residentCountryItemAdapter.setOnItemClickListener { adapter, view, position ->
            residentCountryItemAdapter.changeSelectedStatus(position)
            residentCityItemAdapter.setNewInstance(searchCityListContainer[position])
            setCityAdapterSelectedStatus()
        }
    }

    /**
     * 设置城市适配器的item点击事件
     */
    private fun setCityAdapterItemClick() {
        // A city click ends the screen; the name must be non-null because of the !! on it.
        residentCityItemAdapter.setOnItemClickListener { adapter, view, position ->
            UserDataSaveUtil.putLocationCity(residentCityItemAdapter.data[position].name!!)
            // 更改城市列表的选中状态
            residentCityItemAdapter.changeSlewctedAllStatus(position)
            // Posts the chosen City to observers of eventViewModel before the screen closes.
            eventViewModel.updateLocationCity.value = residentCityItemAdapter.data[position]
            finish()
        }
    }

    /**
     * 设置已选择城市的容器
     */
    private fun setSelectedCityContainer() {
        // Clears old chips first so a repeated call does not add them twice.
        ll_selected_city_container.removeAllViews()
        selectedCityList?.let {
            for (item in it.withIndex()) {
                // The index is captured when the chip is built; the delete handler uses it to
                // remove both the chip view and the list entry.
                val currentIndex = item.index
                val view = LayoutInflater.from(this@SelectLocationCityActivity)
                    .inflate(R.layout.item_selected_city, null)
                val itemText = view.findViewById<TextView>(R.id.tv_item_text)
                val itemDelete = view.findViewById<ImageView>(R.id.iv_delete)
                itemText.text = item.value.name
                // 为移除按钮设置点击事件
                itemDelete.click {
                    ll_selected_city_container.removeViewAt(currentIndex)
                    selectedCityList?.let { it1 ->
                        // 把已经删除的城市重新变成未选择样式
                        residentCityItemAdapter.setItemUnselected(it1[currentIndex])
                    }
                    selectedCityList?.removeAt(currentIndex)
                }
                ll_selected_city_container.addView(view)
            }
        }
    }

    /**
     * 已选择的城市容器转化成数组
     */
    private fun transListToArrays(selectedCityList: MutableList<City>?): ArrayList<City> {
        // Copies into a new ArrayList; a null input gives an empty list.
        val selectedCity = arrayListOf<City>()
        selectedCityList?.let {
            for (item in it) {
                selectedCity.add(item)
            }
        }
        return selectedCity
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            iv_search.id -> {
                // An empty key is ignored, so no request is sent.
                if (mViewModel.searchKey.get().isNullOrEmpty()) return
                requireRegionBySearch(mViewModel.searchKey.get())
                // While results are shown, the search icon is swapped for the cancel text.
                tv_search_cancel.visibility = View.VISIBLE
                iv_search.visibility = View.GONE
            }
            tv_search_cancel.id -> {
                loadEmpty.showSuccess()
                // Clearing the text also fires afterTextChanged, which performs the same restore
                // as the lines below.
                edit_resident_city_search.setText("")
                tv_search_cancel.visibility = View.GONE
                iv_search.visibility = View.VISIBLE
                residentCountryItemAdapter.setNewInstance(countryItemList)
                residentCityItemAdapter.setNewInstance(cityItemList)
                setAdapterClickForNormal()
            }
        }
    }

    override fun setStatusBar() {
        // Applies ImmersionBar on the main thread after a 20 ms delay, and this runs again on
        // every resume; titleBarMarginTop pushes title_bar below the status bar.
        GlobalScope.launch(Dispatchers.Main) {
            delay(20)
            ImmersionBar.with(this@SelectLocationCityActivity)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .titleBarMarginTop(title_bar)
                .init()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the bottom slide animation is also used when the screen
        // closes.
        overridePendingTransition(R.anim.bottom_vm_in, R.anim.bottom_vm_out)
    }
}
