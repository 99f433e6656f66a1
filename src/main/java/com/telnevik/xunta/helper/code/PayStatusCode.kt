/*
 * Public String codes for payment and order-consume steps and for pay results.
 */
package com.telnevik.xunta.helper.code

object PayStatusCode {
    const val TO_PAY = "ToPay"
    const val SAVE_ORDER = "Save_Order"
    const val TO_CONSUME_FAIL = "To_Consume_Fail"
    const val TACK_BACK_CONSUME_FAIL = "Tack_Back_Consume_Fail"
    const val CONSUME_SUCCESS_TO_REQUEST_URL = "Consume_Success_TO_Request_URL"
    const val TACK_BACK_CONSUME_SUCCESS_TO_REQUEST_URL =
        "Tack_Back_Consume_Success_To_Reuqest_Url"
    const val REQUEST_FAIL_URL = "Request_Fail_Url"
    const val TACK_BACK_TO_CONSUME = "Tack_Back_to_Consume"
    const val GOOGLE_CALL_BACK_TO_CONSUME = "Google_Call_Back_To_Consume"
    const val PAY_RESULT_SUCCESS = "Payment_Success"
    /**
     * PAY_RESULT_ERROR's value is "Payment_Cancels"; values differ from names in case and wording,
     * so compare against the constants, not hand-typed text.
     */
    const val PAY_RESULT_ERROR = "Payment_Cancels"
    const val PAY_RESULT_FAIL = "Payment_Fail"
}
