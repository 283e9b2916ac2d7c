/*
 * Passes each WeChat callback intent to WechatAuthManager, both the one that launches this
 * activity and any later one.
 */
package com.lanbevik.pindou.success.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lanbevik.base.social.WechatAuthManager

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatAuthManager.handleIntent(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return the newest callback.
        setIntent(intent)
        WechatAuthManager.handleIntent(this, intent)
    }
}
