/*
 * Runs an Alipay payment through the Alipay SDK and turns its string status into a PayResult. The
 * callback overload awaits the result-returning overload and then calls one PayCallback method
 * chosen by the result code.
 */
package com.lanbevik.base.payment

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AliPayManager {

    private const val PROVIDER = "alipay"

    suspend fun pay(
        activity: Activity,
        orderInfo: String,
        callback: PayCallback
    ) {
        // Exactly one callback method fires, and any code other than cancel, success or
        // processing, including CODE_FAILED, goes to onError.
        val result = pay(activity, orderInfo)
        when (result.code) {
            PayResult.CODE_CANCEL -> callback.onCancel(result)
            PayResult.CODE_SUCCESS -> callback.onSuccess(result)
            PayResult.CODE_PROCESSING -> callback.onProcessing(result)
            else -> callback.onError(result)
        }
    }

    suspend fun pay(
        activity: Activity,
        orderInfo: String
    ): PayResult {
        // A blank order string fails at once without calling the SDK.
        if (orderInfo.isBlank()) {
            return PayResult(
                provider = PROVIDER,
                code = PayResult.CODE_FAILED,
                message = "Alipay order info is empty"
            )
        }

        // payV2 is a blocking call that returns a result map, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val map = PayTask(activity).payV2(orderInfo, true)
                // Missing keys become empty strings, so an absent resultStatus falls through to
                // the failure branch.
                val resultStatus = map["resultStatus"].orEmpty()
                val memo = map["memo"].orEmpty()
                val rawResult = map["result"].orEmpty()

                // Status strings map to codes: 9000 to CODE_SUCCESS, 8000 to CODE_PROCESSING and
                // 6001 to CODE_CANCEL. Any other status becomes CODE_FAILED; for example, 4000
                // with an empty memo gives the message 4000.
                when (resultStatus) {
                    "9000" -> PayResult(
                        provider = PROVIDER,
                        code = PayResult.CODE_SUCCESS,
                        message = memo,
                        rawResult = rawResult
                    )

                    "8000" -> PayResult(
                        provider = PROVIDER,
                        code = PayResult.CODE_PROCESSING,
                        message = memo,
                        rawResult = rawResult
                    )

                    "6001" -> PayResult(
                        provider = PROVIDER,
                        code = PayResult.CODE_CANCEL,
                        message = memo,
                        rawResult = rawResult
                    )

                    else -> PayResult(
                        provider = PROVIDER,
                        code = PayResult.CODE_FAILED,
                        message = memo.ifBlank { resultStatus },
                        rawResult = rawResult
                    )
                }
            } catch (error: Throwable) {
                // Any throwable from the SDK is reported as CODE_FAILED with its message and an
                // empty raw result, instead of propagating to the caller.
                PayResult(
                    provider = PROVIDER,
                    code = PayResult.CODE_FAILED,
                    message = error.message.orEmpty()
                )
            }
        }
    }
}
