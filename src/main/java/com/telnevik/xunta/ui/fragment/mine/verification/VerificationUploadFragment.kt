/*
 * Drives the identity verification screen, which has two paths: a single-photo path that runs a
 * face liveness check through the MegLive SDK and then submits the photo, and a multi-photo path
 * that submits a set of beauty photos. initViewText picks the mode from the saved verification
 * state, sets the labels and builds a fresh adapter, and initViewEvent then wires clicks onto that
 * adapter, so the two must run in that order (refreshStatus does so). Selected photos live in
 * selectedPictures, where a trailing "none" entry stands for the add tile. The face path chains
 * camera permission, a biz token request, SDK pre-detect and detect, a face check and a member
 * verification request, each step started from an observer on RequestFaceViewModel, and
 * VerificationLogAppear reports the outcomes along the way.
 */
package com.telnevik.xunta.ui.fragment.mine.verification

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.network.face.MegliveStillUtil
import com.telnevik.xunta.ui.adapter.mind.VerificationPicturesAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestFaceViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import com.megvii.meglive_sdk.listener.PreCallback
import com.permissionx.guolindev.PermissionX
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Leaving the screen means switching the parent FemaleVerificationCenterFragment to item 0, and
 * all network work goes through requestFaceViewModel, which is scoped to this fragment.
 */
class VerificationUploadFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {
    private var verificationPicturesAdapter: VerificationPicturesAdapter? = null
    /**
     * Set only in initViewText, always to one of the three state_ values below, and it decides
     * whether limitedSize becomes 6.
     */
    private var currentVerificationState = 0
    private val requestFaceViewModel: RequestFaceViewModel by viewModels()
    private val state_authentic = 1
    private val state_goddness_verification = 2
    private val state_authentic_revoke = 3
    /**
     * Also selects single or multi mode everywhere: the picker's max count, whether the "none"
     * tile is kept, which cells reopen the picker and the readiness rule in
     * setNextStepBtnBackground.
     */
    private var limitedSize: Int = 1 //真人为1 女神为6
    /**
     * When true, back() asks for confirmation before leaving; it is set for the real-person and
     * goddess states and after a successful member submission.
     */
    private var realAuthenticationTip: Boolean = false
    /**
     * Biz token from the last successful token request; every verification log carries it, so logs
     * sent before a token arrives carry null.
     */
    private var megLiveToken: String? = null

    /**
     * Built lazily because requireContext() needs an attached fragment; every failure popup in the
     * observers reuses this one instance.
     */
    private val mPopupConfirm: PopupThemeConfirm by lazy {
        PopupThemeConfirm(requireContext())
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
    }

    override fun layoutId() = R.layout.fragment_real_verification

    /**
     * Resets to an empty selection and runs setup again; initViewText must run before
     * initViewEvent because it replaces the adapter that the click listeners are attached to.
     */
    fun refreshStatus() {
        selectedFilePath = ""
        clearAndAddNone()
        initViewText()
        initViewEvent()
    }

    /**
     * A saved state below 2 gives the real-person mode, exactly 2 gives the goddess mode and
     * anything above gives the revoke mode; for example, state 3 titles the page with
     * certificationCenter and leaves realAuthenticationTip unchanged.
     */
    override fun initViewText() {
        if (UserDataSaveUtil.getVerificationState() < 2) {
            //真人
            currentVerificationState = state_authentic
            // The !! calls require the fragment's view to exist, so this may only run between view
            // creation and destruction.
            view?.findViewById<TitleBar>(R.id.title_bar)!!.titleView.text = appViewModel.language.value?.universal?.zhenrenUthentication
            realAuthenticationTip = true
        } else if (UserDataSaveUtil.getVerificationState() == 2) {
            //上传女神资料
            currentVerificationState = state_goddness_verification
            view?.findViewById<TitleBar>(R.id.title_bar)!!.titleView.text = appViewModel.language.value?.universal?.nvshenUthentication
            realAuthenticationTip = true
        } else {
            //撤销通过
            currentVerificationState = state_authentic_revoke
            view?.findViewById<TitleBar>(R.id.title_bar)!!.titleView.text = appViewModel.language.value?.universal?.certificationCenter
        }
        if (currentVerificationState == state_goddness_verification) limitedSize = 6

        // The button label written here is what onClick later compares against xiayibu to choose
        // between the face path and the goddess submission, so changing these texts changes the
        // flow.
        if (UserDataSaveUtil.getVerificationState() == 2) {
            view?.findViewById<TextView>(R.id.tv_to_verification)!!.text = appViewModel.language.value?.universal?.wancheng
            view?.findViewById<TextView>(R.id.btn_real_verification)!!.text = appViewModel.language.value?.universal?.upMybeautyphoto
        } else {
            view?.findViewById<TextView>(R.id.tv_to_verification)!!.text = appViewModel.language.value?.universal?.xiayibu
            // Joins the first three entries of uploadMyphoto, one per line.
            view?.findViewById<TextView>(R.id.btn_real_verification)!!.text = appViewModel.language.value?.universal?.uploadMyphoto?.get(0) + "\n" + appViewModel.language.value?.universal?.uploadMyphoto?.get(
                1
            ) + "\n" + appViewModel.language.value?.universal?.uploadMyphoto?.get(2)
        }

        view?.findViewById<RecyclerView>(R.id.rv_verification_upload)!!.layoutManager = GridLayoutManager(context, 1)
        // A new adapter is created on each call, so listeners from an earlier initViewEvent are
        // not attached to it until initViewEvent runs again.
        verificationPicturesAdapter = VerificationPicturesAdapter()
        view?.findViewById<RecyclerView>(R.id.rv_verification_upload)!!.adapter = verificationPicturesAdapter
        clearAndAddNone()

        view?.findViewById<TextView>(R.id.tv_real_verison)!!.text = "3.5.1"
    }

    override fun initViewEvent() {
        view?.findViewById<TitleBar>(R.id.title_bar)!!.leftView?.click { onClick(it) }
        view?.findViewById<View>(R.id.tv_to_verification)?.click { onClick(it) }
        setNextStepBtnBackground()

        // Only these three child ids reach the listener below.
        verificationPicturesAdapter?.addChildClickViewIds(R.id.iv_fragment_real_verification_user_photo, R.id.rl_upload_bg, R.id.iv_delete)
        verificationPicturesAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_fragment_real_verification_user_photo -> {
                    // A filled cell reopens the picker only in single mode, where the new photo
                    // replaces the old one; in multi mode only the "none" tile adds photos.
                    if (selectedPictures[position] == "none" || limitedSize == 1) {
                        selectPicture(limitedSize)
                    }
                }

                R.id.iv_delete -> {
                    // After a removal the add tile comes back if the grid was full; for example,
                    // six photos with no tile become five photos plus "none".
                    verificationPicturesAdapter?.removeAt(position)
                    verificationPicturesAdapter?.data?.let { list ->
                        if (!list.contains("none")) verificationPicturesAdapter?.addData("none")
                    }
                    setNextStepBtnBackground()
                    val dataSize = verificationPicturesAdapter?.data?.size ?: 0
                    // Narrows the grid to the item count while it is below 3, so [b, none] gets
                    // two columns; at 3 or more the current layout is kept.
                    if (dataSize < 3) {
                        this@VerificationUploadFragment.view?.findViewById<RecyclerView>(R.id.rv_verification_upload)!!.layoutManager =
                            verificationPicturesAdapter?.data?.size?.let { GridLayoutManager(context, it) }
                    }
                    // Removes the matching picker entry as well, so that the preselection handed
                    // to the picker on its next opening matches the grid.
                    if (position > selectedMediaData?.size ?: 0) return@setOnItemChildClickListener
                    selectedMediaData?.removeAt(position)
                }

                R.id.rl_upload_bg -> {
                    selectPicture(limitedSize)
                }
            }
        }
    }

    /**
     * The dimmed 806f55ff background marks "not ready". Single-photo mode is ready once a path
     * exists. Multi-photo mode is ready once at least 3 real photos are chosen, not counting "none".
     */
    fun setNextStepBtnBackground() {
        if (limitedSize == 1) {
            if (selectedFilePath.isNullOrEmpty()) view?.findViewById<TextView>(R.id.tv_to_verification)!!.setBackgroundResource(R.drawable.bg_button_806f55ff)
            else view?.findViewById<TextView>(R.id.tv_to_verification)!!.setBackgroundResource(R.drawable.bg_button_6f55ff)
        } else {
            // For example, [a, b, none] counts 2 real photos and stays dimmed, while [a, b, c,
            // none] counts 3 and turns active.
            if (selectedPictures.count { it != "none" } < 3) view?.findViewById<TextView>(R.id.tv_to_verification)!!.setBackgroundResource(R.drawable.bg_button_806f55ff)
            else view?.findViewById<TextView>(R.id.tv_to_verification)!!.setBackgroundResource(R.drawable.bg_button_6f55ff)
        }
    }

    override fun createObserver() {
        // Loading is dismissed first so that every exit, including the early returns below, clears
        // the spinner shown by onClick.
        requestFaceViewModel.faceBizTokenResult.observe(this) { bizTokenResult ->
            dismissLoading()
            // A null result counts as a network failure and is logged with code "404"; a result
            // with no token or with an error counts as a rejected photo and is logged with "-1".
            if (bizTokenResult == null) {
                ToastUtils.toastCenter(appViewModel.language.value?.errorTips?.error111207)
                VerificationLogAppear("404", "旷视token获取失败：网络异常", "Verification_Upload_Token_Fail")
                return@observe
            }
            if (bizTokenResult.biz_token == null || bizTokenResult.error != null) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.zhaopianquerentishi)
                Log.e("旷视认证", "旷视token获取失败：上传非真人照$bizTokenResult")
                VerificationLogAppear("-1", "旷视token获取失败：上传非真人照${bizTokenResult.error}", "Verification_Upload_Token_Fail")
                return@observe
            }

            megLiveToken = bizTokenResult.biz_token
            // languageType must already be set when the token arrives, otherwise the !! throws
            // here.
            val languageType = appViewModel.languageType.value!!
            MegliveStillUtil.startPreDetect(context, megLiveToken, languageType, object : PreCallback {
                override fun onPreStart() {
                    dismissLoading()
                }

                override fun onPreFinish(token: String, errCode: Int, errMsg: String) {
                    dismissLoading()
                    Log.e("Demo-Meg-Live", "onPreFinish token: $token errorCode: $errCode errorMessage: $errMsg")
                    // Detection runs only after pre-detect succeeds; detect code 1000 is the
                    // success case that forwards the detect token and data to the face check.
                    if (errCode == MegliveStillUtil.CODE_PRE_SUCCESS) { // 检测初始化成功
                        MegliveStillUtil.startDetect { detectToken, detectCode, detectMessage, detectData ->
                            Log.e("Demo-Meg-Live", "onDetectFinish: $detectToken errorCode: $detectCode errorMessage:  $detectMessage data: $detectData")
                            if (detectCode == 1000) {
                                // appSign must be non-null at this point; the faceResult observer
                                // receives the outcome.
                                requestFaceViewModel.requireFaceVerification(requestFaceViewModel.appSign!!, detectToken, detectData)
                                VerificationLogAppear(detectCode.toString(), "旷视人脸识别拉起成功：$detectMessage", "Verification_Upload_Start_Success")
                                Log.e("旷视认证", "旷视人脸识别拉起成功：$detectMessage")
                            } else {
                                mPopupConfirm.builder().setTitle(
                                    appViewModel.language.value?.universal?.verificationFailed ?: "").setHint("faceBizToken--$detectCode:$detectMessage")
                                    .setTopText(appViewModel.language.value?.universal?.cancel ?: "")
                                    .isDownVisible(false)
                                    .showPopupWindow()
                                VerificationLogAppear(detectCode.toString(), "用户人脸识别失败：$detectMessage", "Verification_Upload_Result_Error")
                                Log.e("旷视认证", "用户人脸识别失败：$detectMessage")
                            }
                        }
                    } else {
                        mPopupConfirm.builder().setTitle(
                            ErrorUtil.getErrorTips("110113", appViewModel.language.value?.errorTips)).setHint("faceBizToken--$errCode:$errMsg")
                            .setTopText(appViewModel.language.value?.universal?.cancel ?: "")
                            .isDownVisible(false)
                            .showPopupWindow()
                        VerificationLogAppear(errCode.toString(), "旷视人脸识别拉起失败:$errMsg", "Verification_Upload_Start_Fail")
                        Log.e("旷视认证", "旷视人脸识别拉起失败:$errMsg")
                    }
                }
            })
        }
        // Code 1000 with a non-empty image_best goes on to member verification, sending the chosen
        // file path together with that image as a jpg data URI; code 1000 without an image still
        // logs success but submits nothing.
        requestFaceViewModel.faceResult.observe(this, Observer { response ->
            var code = response?.result_code
            var msg = response?.result_message
            if (code == 1000) {
                val pictureBase64 = response?.images?.image_best
                if (!pictureBase64.isNullOrEmpty()) {
                    showLoading()
                    val base64 = "data:image/jpg;base64,$pictureBase64"
                    selectedFilePath?.let {
                        requestFaceViewModel.requireMemberVerification(it, base64)
                    }
                }
                VerificationLogAppear(code.toString(), "旷视人脸识别成功：$msg", "Verification_Upload_Result_Success")
                Log.e("旷视认证", "旷视人脸识别成功：$msg")
            } else {
                // Substitutes 404 and a generic error text when the response or its fields are
                // missing, so the popup and the log always carry a code and a message.
                if (code == null || msg == null) {
                    code = 404
                    msg = appViewModel.language.value?.errorTips?.error110113
                }
                mPopupConfirm.builder().setTitle(
                    appViewModel.language.value?.universal?.verificationFailed ?: "").setHint("face--$code:$msg")
                    .setTopText(appViewModel.language.value?.universal?.cancel ?: "")
                    .isDownVisible(false)
                    .showPopupWindow()
                VerificationLogAppear(code.toString(), "旷视人脸识别失败：$msg", "Verification_Upload_Result_Fail")
                Log.e("旷视认证", "旷视人脸识别失败：$msg")
            }
        })
        // parseState runs the first block on success and the second on error; success sets
        // eventViewModel.refreshVerificationStatus to true and returns the parent to its first
        // page.
        requestFaceViewModel.memberVerificationResult.observe(this, Observer { resultState ->
            parseState(this, resultState, {
                dismissLoading()
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.verificationSuccess)
                eventViewModel.refreshVerificationStatus.value = true
                realAuthenticationTip = true//提交成功
                if (parentFragment is FemaleVerificationCenterFragment)
                    (parentFragment as FemaleVerificationCenterFragment).setCurrentItem(0)
                // Reports the successful submission as an Adjust event that carries the saved
                // login token as a callback parameter.
                val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
                adjustEvent.addCallbackParameter("token", BaseDataSaveUtil.token)
                Adjust.trackEvent(adjustEvent)

            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
                VerificationLogAppear(it.errorCode.toString(), "真人认证提审失败：${it.errorMsg}", "Request_Fail_Url")
                Log.e("旷视认证", "真人认证提审失败：${it.message}")
            })
        })
        // Goddess submission shows no toast on success; it only closes loading and returns to the
        // parent's first page when the parent is a FemaleVerificationCenterFragment.
        requestFaceViewModel.goddessVerificationResult.observe(this, Observer { resultState ->
            parseState(this, resultState, {
                dismissLoading()
                (parentFragment as? FemaleVerificationCenterFragment)?.setCurrentItem(0)
            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        })
    }

    /**
     * Does nothing while the fragment is detached from its activity, so no loading window appears
     * then.
     */
    override fun showLoading(message: String) {
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false)
        }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    fun back() {
        if (realAuthenticationTip) {
            activity?.let {
                CenterTipWindow.showCenterTipsWindow(
                    it,
                    appViewModel.language.value?.universal?.passMorerivilege,
                    null,
                    null,
                    null,
                    appViewModel.language.value?.universal?.thinkAgain,
                    appViewModel.language.value?.universal?.sureBack,
                    object : CenterTipsWindowListener {
                        override fun onCenterTipsListener(tag: String) {
                            // The listener receives the tapped label, and only the sureBack label
                            // leaves, so thinkAgain just closes the window.
                            if (tag == appViewModel.language.value?.universal?.sureBack && parentFragment is FemaleVerificationCenterFragment) {
                                (parentFragment as FemaleVerificationCenterFragment).setCurrentItem(0)
                            }
                        }
                    },
                    showCloseIcon = false,
                    forceShow = false,
                    tipsLogoRes = R.drawable.icon_system_tips
                )
            }
        } else {
            if (parentFragment is FemaleVerificationCenterFragment)
                (parentFragment as FemaleVerificationCenterFragment).setCurrentItem(0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Matches the clicked id against ids read from the live views, which requires the view
            // to exist at click time.
            view?.findViewById<TitleBar>(R.id.title_bar)!!.leftView.id -> {
                back()
            }

            // The label set in initViewText picks the branch: xiayibu starts the face path, and
            // any other label submits the goddess photos.
            view?.findViewById<TextView>(R.id.tv_to_verification)!!.id -> if (view?.findViewById<TextView>(R.id.tv_to_verification)!!.text == appViewModel.language.value?.universal?.xiayibu) {
                //真人下一步：提审
                if (selectedFilePath.isNullOrEmpty()) return
                showLoading()
                //请求相机权限，通过后拉起人脸识别
                PermissionX.init(this@VerificationUploadFragment)
                    .permissions(Manifest.permission.CAMERA)
                    .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                        if (allGranted) {
                            startFaceVerification()
                        } else {
                            dismissLoading()
                            ToastUtils.toastCenter(appViewModel.language.value?.universal?.cameraPermissionTip)
                            Log.e("旷视认证", "权限不通过，拉起旷视失败")
                            VerificationLogAppear("-1", "相机权限通过，拉起旷视失败", "To_Verification_Upload_Fail")
                        }
                    }
            } else {
                //女神认证资料提交，图片判断
                if (selectedPictures.size <= 3) {
                    ToastUtils.toastCenter(
                        appViewModel.language.value?.universal?.lestThreePicturesForGoddess
                    )
                    return
                }
                showLoading()
                requestFaceViewModel.requireGoddessVerification(selectedPictures)
            }
        }
    }

    /**
     * Reads the photo as bytes for the token request; if reading fails, only the loading window is
     * closed and no message is shown.
     */
    private fun startFaceVerification() {
        selectedFilePath?.let { path ->
            val faceFile = OperatorManager.file2byte(path)
            if (faceFile == null) dismissLoading()
            faceFile?.let {
                requestFaceViewModel.requireBizToken(it)
            }
        }
    }


    /**
     * Leaves only the add tile in a one-column grid and passes selectedPictures itself to the
     * adapter.
     */
    private fun clearAndAddNone() {
        selectedPictures.clear()
        selectedPictures.add("none")
        view?.findViewById<RecyclerView>(R.id.rv_verification_upload)!!.layoutManager = GridLayoutManager(context, 1)
        verificationPicturesAdapter?.setNewInstance(selectedPictures)
    }

    //处理选择的图片
    private fun addPicturesToSelectedList(path: String) {
        //真人照只保留一张
        if (limitedSize == 1) {
            // Single mode replaces the whole list with the one path and keeps no "none" tile.
            selectedPictures.clear()
            selectedPictures.add(path)
        } else {
            //删除none
            if (selectedPictures.size > 0) {
                // Drops the last entry, which is the add tile while the list is below the limit,
                // before the new path is appended.
                selectedPictures.removeAt(selectedPictures.size - 1)
            }
            selectedPictures.add(path)
            // Adds the tile back until the limit is reached; with limit 6 the sixth path leaves
            // six photos and no tile. Columns are capped at 3, so two items get 2 columns and four
            // get 3.
            if (selectedPictures.size != limitedSize) {
                selectedPictures.add("none")
            }
            view?.findViewById<RecyclerView>(R.id.rv_verification_upload)!!.layoutManager = GridLayoutManager(
                context,
                if (selectedPictures.size > 3) 3 else selectedPictures.size
            )
        }
        verificationPicturesAdapter?.setNewInstance(selectedPictures)
        verificationPicturesAdapter?.notifyDataSetChanged()
    }

    /**
     * The parameter shadows the field of the same name, and selectedMediaData is handed over as
     * selectionMedia for the picker.
     */
    private fun selectPicture(limitedSize: Int) {
        activity.let {
            PictureSelectorHelper.startSelector(
                fragment = this,
                selectionModel = "MODE_GALLERY",
                pictureMimeType = PictureMimeType.ofImage(),
                isSingle = limitedSize == 1,
                maxSelectNum = limitedSize,
                minSelectNum = 1,
                selectionMedia = selectedMediaData,
                listener = object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        Log.e("Demo-Selector-Result", "onResult: ${result?.size}")
                        //设置界面：数据新增
                        if (limitedSize == 1) {
                            // Single mode takes only the first result, and a null path leaves
                            // selectedFilePath null and the grid unchanged.
                            selectedFilePath = result?.get(0)?.let { PictureSelectorHelper.getPath(it) }
                            selectedFilePath?.let { addPicturesToSelectedList(it) }
                        } else {
                            // Multi mode rebuilds both lists from the complete result, so photos
                            // left out of the new pick disappear; selectedPictures is cleared
                            // first so that addPicturesToSelectedList starts with no tile to
                            // remove, for example results a and b give [a, none] and then [a, b,
                            // none].
                            if (selectedMediaData == null) selectedMediaData = ArrayList()
                            selectedMediaData?.clear()
                            result?.let { selectedMediaData?.addAll(it) }
                            selectedPictures.clear()
                            result?.forEach { media ->
                                PictureSelectorHelper.getPath(media)?.let { addPicturesToSelectedList(it) }
                            }
                        }
                        setNextStepBtnBackground()
                    }

                    override fun onCancel() {
                        // The button state is refreshed even when the picker is cancelled.
                        setNextStepBtnBackground()
                    }
                }
            )
        }
    }

    /**
     * Sends one verification log entry with the current megLiveToken, the given code, message and
     * result tag, stamped as yyyy-MM-dd HH:mm:ss.
     */
    fun VerificationLogAppear(errorCode: String, errorMessage: String, result: String) {
        val time = Date(System.currentTimeMillis())
        requestFaceViewModel.requireUploadVerificationLog(megLiveToken,errorCode,errorMessage,result, simpleDateFormat.format(time))
    }

    /**
     * Picker objects behind the multi-photo grid; they are passed back to the picker and removed
     * by position when a cell is deleted.
     */
    var selectedMediaData: MutableList<LocalMedia>? = null
    /**
     * Path of the single photo; the face path uses it twice, first to read the bytes for the biz
     * token and later to submit member verification.
     */
    var selectedFilePath: String? = null
    /**
     * Formats in the default locale and time zone of the device.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    /**
     * Grid contents: file paths plus, while multi mode still has room, a trailing "none" entry
     * that shows the add tile.
     */
    var selectedPictures: MutableList<String> = mutableListOf()
}
