/*
 * Holds the process-wide social config; init replaces it for all readers.
 */
package com.lanbevik.base.social

object SocialSdk {
    @Volatile
    var config: SocialSdkConfig = SocialSdkConfig()
        private set

    fun init(config: SocialSdkConfig) {
        this.config = config
    }
}
