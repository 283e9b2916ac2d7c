/*
 * Holds one payment outcome; for Alipay the code is one of the constants below, while the WeChat
 * manager stores the SDK error code unchanged.
 */
package com.lanbevik.base.payment

data class PayResult(
    val provider: String,
    val code: Int,
    val message: String = "",
    val rawResult: String = ""
) {
    val isSuccess: Boolean
        get() = code == CODE_SUCCESS

    val isCancel: Boolean
        get() = code == CODE_CANCEL

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_PROCESSING = 8000
        const val CODE_FAILED = -1
        const val CODE_CANCEL = -2
    }
}
