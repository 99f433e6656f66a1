/*
 * String status codes that report each stage of a verification upload: starting, getting a token,
 * building the request URL, the upload itself, and its result.
 */
package com.telnevik.xunta.helper.code

object VerificationUploadStatusCode {
    //头像认证上传失败
    const val VERIFICATION_UPLOAD_START_FAIL = "Verification_Upload_Start_Fail"
    //头像认证上传成功
    const val VERIFICATION_UPLOAD_START_SUCCESS = "Verification_Upload_Start_Success"

    /**
     * This marks failure at the token stage, which comes between starting the upload and the
     * upload itself.
     */
    const val VERIFICATION_UPLOAD_TOKEN_FAIL = "Verification_Upload_Token_Fail"

    //封装上传数据Url不存在
    const val REQUEST_FAIL_URL = "Request_Fail_Url"

    //说明上传成功
    const val TO_VERIFICATION_UPLOAD_SUCCESS = "To_Verification_Upload_Success"

    //说明上传失败
    const val TO_VERIFICATION_UPLOAD_FAIL = "To_Verification_Upload_Fail"


    //说明上传结果成功
    const val VERIFICATION_UPLOAD_RESULT_SUCCESS = "Verification_Upload_Result_Success"

    //说明上传结果失败
    const val VERIFICATION_UPLOAD_RESULT_ERROR = "Verification_Upload_Result_Error"
    /**
     * This is a separate value from VERIFICATION_UPLOAD_RESULT_ERROR, so code that must catch
     * every unsuccessful result has to compare against both.
     */
    const val VERIFICATION_UPLOAD_RESULT_FAIL = "Verification_Upload_Result_Fail"

}
