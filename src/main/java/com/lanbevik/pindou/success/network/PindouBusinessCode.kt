/*
 * Holds named integer business result codes as compile-time constants.
 */
package com.lanbevik.pindou.success.network

/** Business result codes. */
object PindouBusinessCode {
    const val FEATURE_USAGE_EXHAUSTED = 10001
    const val BEAN_BALANCE_INSUFFICIENT = 10002
}
