/*
 * Shows a language list, and tapping an entry sends a language-swap request while a loading window
 * is displayed. Two fields, lastLanguageType (the confirmed language) and changedLanguageType (the
 * one requested), carry state between the click handler and the swap-result observer. On success
 * the requested language is applied through appViewModel.changeLanguage. On failure the adapter is
 * given the previous tag to restore and loading is dismissed. Whenever appViewModel.language
 * emits, the observer rebuilds the title and list and hides loading.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.setting.LanguageSettingAdapter
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestBaseDataViewModel
import com.garrerex.window.LoadingWindow
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import kotlinx.android.synthetic.main.fragment_language_setting.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 切换语言
 */
class LanguageChangeFragment : BaseFragment<EmptyViewModel>() {

    // 已切换语言
    var changedLanguageType: String? = null

    // 上次语言
    var lastLanguageType: String? = null

    //请求基础信息Viewmodel
    private val requestBaseDataViewModel: RequestBaseDataViewModel by viewModels()

    //语言列表
    private val languageSelectList = ArrayList<SelectedBean>()

    //设置适配器
    private val languageSettingAdapter by lazy {
        LanguageSettingAdapter(R.layout.item_language_setting)
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        // Captured once at view setup so a failed first swap can fall back to the language active
        // on entry.
        lastLanguageType = appViewModel.languageType.value
        rv_alternate_language.layoutManager = LinearLayoutManager(context)
        rv_alternate_language.adapter = languageSettingAdapter
        addItemListData()
        languageSettingAdapter.setNewInstance(languageSelectList)
        languageSettingAdapter.setOnItemClickListener { _, _, i ->
            languageSettingAdapter.setItemSelected(i)
            // Entries without a tag are ignored: nothing is recorded, requested or shown as
            // loading.
            languageSelectList[i].tag?.let {
                changedLanguageType = it
                // 切换语言 接口
                requestBaseDataViewModel.requireLanguageSwap(it)
                showLoading()
            }
        }
    }


    override fun initViewText() {
        title_bar.titleView.text = appViewModel.language.value?.universal?.languageSetting
    }

    override fun initViewEvent() {
        title_bar.leftView.click {
            nav().navigateUp()
        }
    }

    override fun needLazyLoad(): Boolean {
        return true
    }

    /**
     * The loading window needs a host activity, so it is skipped while the fragment is detached.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        if (activity != null)
            LoadingWindow.showLoadingWindow(activity, message, false)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    override fun layoutId() = R.layout.fragment_language_setting

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading window left open if the fragment is destroyed while a swap request is
        // still pending.
        dismissLoading()
    }

    override fun createObserver() {
        // 多语言
        appViewModel.language.observeInFragment(this) {
            initViewText()
            // Rebuilt so each entry's selected flag matches the new languageType.
            addItemListData()
            languageSettingAdapter.setNewInstance(languageSelectList)
            languageSettingAdapter.notifyDataSetChanged()
            dismissLoading()
        }
        // 切换语言回调
        requestBaseDataViewModel.languageChange.observe(this) { resultState ->
            parseState(resultState, {
                // 记录切换后的语言
                lastLanguageType = changedLanguageType
                GlobalScope.launch(Dispatchers.Main) {
                    changedLanguageType?.let { appViewModel.changeLanguage(it) }
                }
            }, {
                // Failure: loading is dismissed here, while on success dismissal is left to the
                // language observer.
                GlobalScope.launch(Dispatchers.Main) {
                    lastLanguageType?.let {
                        languageSettingAdapter.restoreClick(it)
                    }
                    dismissLoading()
                }
            })
        }
    }

    /**
     * 添加列表数据
     */
    private fun addItemListData() {
        // Cleared first because the language observer calls this again, and appending would
        // duplicate entries. The English entry is marked selected only when languageType equals
        // "en-US".
        languageSelectList.clear()
        languageSelectList.add(
            SelectedBean(
                "English",
                "en-US",
                0,
                appViewModel.languageType.value.equals("en-US")
            )
        )
    }
}
