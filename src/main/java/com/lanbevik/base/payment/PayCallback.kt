package com.lanbevik.base.payment

/**
 * Outcome of one payment. Each payment reaches exactly one of these.
 */
interface PayCallback {
    fun onSuccess(result: PayResult)

    fun onError(result: PayResult)

    fun onCancel(result: PayResult)

    /**
     * The payment is still being confirmed (Alipay's 8000). WeChat Pay never reports this, so its
     * callbacks may leave it out.
     */
    fun onProcessing(result: PayResult) {
    }
}
