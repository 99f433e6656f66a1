/*
 * Face verification in two steps, plus app-backend uploads, each publishing its outcome through a
 * LiveData field that the UI observes. requireBizToken signs a still-liveness request with a
 * reference image and posts the parsed token to faceBizTokenResult. requireFaceVerification sends
 * a sign, a biz_token and liveness data, and posts the parsed result to faceResult. Both face
 * calls run their blocking form upload on the IO scheduler and deliver on the main thread. The
 * member, goddess and log uploads go through the app's apiService; the log upload also keeps a
 * per-user copy of the log in local storage.
 */
package com.telnevik.xunta.viewmodel.net

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.common.BizTokenResult
import com.telnevik.xunta.model.common.FaceVerificationResult
import com.telnevik.xunta.network.apiService
import com.telnevik.xunta.network.face.MegRequest
import com.telnevik.xunta.network.face.MegliveStillUtil
import com.telnevik.xunta.network.util.ApiUtil
import com.zentevel.utillibrary.utils.blankj.DeviceUtils
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.blankj.LogUtils
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

class RequestFaceViewModel : AppViewModel() {

    /**
     * Receives the parsed token response, or null when the upload or parsing throws.
     */
    var faceBizTokenResult = MutableLiveData<BizTokenResult>()

    /**
     * Receives the parsed verification response, or null when the upload or parsing throws.
     */
    var faceResult = MutableLiveData<FaceVerificationResult>()

    /**
     * The three ResultState fields are filled by the request helper for the member upload, the
     * goddess upload and the log upload.
     */
    var memberVerificationResult = MutableLiveData<ResultState<Any>>()
    var goddessVerificationResult = MutableLiveData<ResultState<Any>>()
    var verificationLogResult = MutableLiveData<ResultState<Any>>()

    /**
     * Stays null until requireBizToken runs; each later call to it overwrites the value with the
     * current signature.
     */
    var appSign: String? = null

    /**
     * 请求BizToken
     *
     * @param image 用户图片
     */
    @SuppressLint("CheckResult")
    fun requireBizToken(image: ByteArray) {
        val params: MutableMap<String, String> = HashMap()
        // The stored signature must be non-null, or the double-bang throws NullPointerException
        // before any request is built.
        appSign = MegliveStillUtil.megLiveSillSign!!
        params["sign"] = appSign!!
        // These fixed values pair the signature with its HMAC-SHA1 scheme and select still
        // liveness with comparison type 0.
        params["sign_version"] = "hmac_sha1"
        params["liveness_type"] = "still"
        params["comparison_type"] = "0"
        // A fresh random UUID is generated on every call, so no two token requests carry the same
        // uuid.
        params["uuid"] = UUID.randomUUID().toString()
        val byteMap: MutableMap<String, ByteArray> = HashMap()
        byteMap["image_ref1"] = image
        // The emitter sends one value and never signals completion; a thrown exception reaches the
        // error lambda.
        Observable.create { emitter: ObservableEmitter<String?> ->
            emitter.onNext(
                MegRequest.formUpload(
                    "https://api-sgp.megvii.com/faceid/v3/sdk/get_biz_token",
                    params,
                    byteMap,
                    "form-data"
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s: String? ->
                           val bizTokenResult = GsonUtils.fromJson(s, BizTokenResult::class.java)
                           // Because observeOn switches to the main thread, assigning value
                           // directly is allowed here.
                           faceBizTokenResult.value = bizTokenResult
                           Log.e("Header-Meg-Live", "requestBizToken accept: $bizTokenResult")
                       }) { throwable ->
                           faceBizTokenResult.setValue(null)
                           Log.e("旷视认证", "旷视token获取失败throwable：$throwable")
                           throwable.printStackTrace()
                       }
    }

    /**
     * 请求人脸比对
     */
    @SuppressLint("CheckResult")
    fun requireFaceVerification(sign: String, biz_token: String, meglive_data: String) {
        val params: MutableMap<String, String> = HashMap()
        params["sign"] = sign
        params["sign_version"] = "hmac_sha1"
        params["biz_token"] = biz_token
        val byteMap: MutableMap<String, ByteArray> = HashMap()
        // The liveness data string is encoded with Kotlin's default UTF-8 and sent as a file part.
        byteMap["meglive_data"] = meglive_data.toByteArray()
        Log.e("Header-Meg-Response", "requestFaceVerification: 请求验证人脸识别结果")
        Observable.create { emitter: ObservableEmitter<String?> ->
            emitter.onNext(
                MegRequest.formUpload(
                    "https://api-sgp.megvii.com/faceid/v3/sdk/verify",
                    params,
                    byteMap,
                    "form-data"
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s: String? ->
                           LogUtils.printJson("Header-requestFaceVerification", s, "")
                           // The result is logged and parsed before it is posted, so faceResult
                           // holds the parsed object.
                           val faceVerificationResult =
                               GsonUtils.fromJson(s, FaceVerificationResult::class.java)
                           faceResult.value = faceVerificationResult
                           Log.e(
                               "Header-Meg-Response",
                               "requestFaceVerification Accept faceVerificationResult.result_code: ${faceVerificationResult.result_code}" +
                               "  result: $faceVerificationResult"
                                )
                       }) { throwable ->
                           faceResult.setValue(null)
                           Log.e("旷视认证", "旷视人脸识别失败throwable：$throwable")
                           throwable.printStackTrace()
                       }
    }

    /**
     * 上传会员认证图片
     *
     * @param imagePath 图片路径
     */
    fun requireMemberVerification(
        imagePath: String,
        bestFrame: String
    ) {
        // LinkedHashMap keeps insertion order, so image is serialized before bestFrame.
        val params: MutableMap<String, Any> = LinkedHashMap()
        // The file at imagePath is read and sent as Base64; bestFrame is forwarded unchanged.
        params["image"] = Base64TranslateUtil.imageToBase64(imagePath)
        params["bestFrame"] = bestFrame
        request({ apiService.requireMemberVerification(ApiUtil.parseObjectToBody(params)) },
                memberVerificationResult)
    }


    /**
     * 上传验证女神照片
     *
     * @param imagePathList 图片路径合集
     */
    fun requireGoddessVerification(imagePathList: List<String>) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        val photoPathList = mutableListOf<String>();
        for (path in imagePathList) {
            // Entries equal to the literal "none" are skipped, so ["a.jpg", "none", "b.jpg"]
            // yields two Base64 strings in the same order.
            if ("none" != path) {
                val photoPath = Base64TranslateUtil.imageToBase64(path)
                photoPathList.add(photoPath)
            }
        }
        // The photo list may be empty if every path was "none"; it is still sent.
        params["photo"] = photoPathList
        request({ apiService.requireGoddessVerification(ApiUtil.parseObjectToBody(params)) },
                goddessVerificationResult)
    }

    /**
     * 上传日志
     *
     * @param errorCode    错误码
     * @param errorMessage 描述信息
     * @param result       操作结果
     * @param time         操作时间
     */
    fun requireUploadVerificationLog(
        token: String?,
        errorCode: String?,
        errorMessage: String?,
        result: String,
        time: String
    ) {
        // Values may be null here because token, errorCode and errorMessage are nullable.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val device_info: MutableMap<String, String> = HashMap()
        val device_brand = DeviceUtils.getManufacturer()
        val system_model = DeviceUtils.getModel()
        val system_version = DeviceUtils.getSDKVersionCode()
        val vendor = DeviceUtils.getBrand()
        // Empty device fields are left out, so device_info holds only the values the device
        // reports.
        if (!TextUtils.isEmpty(device_brand)) {
            device_info["device_brand"] = device_brand
        }
        if (!TextUtils.isEmpty(system_model)) {
            device_info["system_model"] = system_model
        }
        if (!TextUtils.isEmpty(vendor)) {
            device_info["vendor"] = vendor
        }
        // An SDK version code of 0 is treated as unknown and omitted; otherwise it is stored as
        // text.
        if (system_version != 0) {
            device_info["system_version"] = system_version.toString()
        }
        //map转成string
        val device_info_json = Gson().toJson(device_info)
        params["xunta"] = "Google"
        // device-info is added only when the JSON is non-empty.
        if (!TextUtils.isEmpty(device_info_json)) {
            params["device-info"] = device_info_json
        }
        params["token"] = token
        params["errorCode"] = errorCode
        params["errorMessage"] = errorMessage
        params["result"] = result
        params["UserNo"] = UserDataSaveUtil.getUserNo()
        params["time"] = time
        // The whole map becomes one JSON string, which is both the request body source and what
        // gets saved if the upload fails.
        val jsonText = GsonUtils.toJson(params)
        Log.e("旷视", "上传日志数据：保存在本地+ $params")
        requestLog(jsonText)
    }

    /**
     * Uploads an already serialized log and syncs the locally stored copy with the outcome, keyed
     * by the current user number.
     */
    fun requestLog(params: String) {
        requestNoCheck(
            block = { apiService.requireUploadVerificationLog(ApiUtil.parseObjectToBody(params)) },
            success = {
                // 上传日志成功后，去除原有的日志数据
                val veriFicationData: String? =
                    BaseDataSaveUtil.getVerificationLog(UserDataSaveUtil.getUserNo())
                if (!veriFicationData.isNullOrEmpty()) {
                    // The stored log is cleared only if something was saved before.
                    BaseDataSaveUtil.setVerificationLog(UserDataSaveUtil.getUserNo(), "")
                }

                Log.e("旷视", "上传日志成功+${BaseDataSaveUtil.getVerificationLog(UserDataSaveUtil.getUserNo())}")
            },
            error = {
                // 上传日志失败后，重新记录日志
                BaseDataSaveUtil.setVerificationLog(UserDataSaveUtil.getUserNo(), params)
                Log.e("旷视",
                      "上传日志失败+${BaseDataSaveUtil.getVerificationLog(UserDataSaveUtil.getUserNo())}")
            }
        )
    }
}
