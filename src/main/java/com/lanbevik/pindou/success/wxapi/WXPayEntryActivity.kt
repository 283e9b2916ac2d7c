/*
 * Receives payment callback intents from the WeChat open SDK. The SDK parses each intent and calls
 * back into this activity as its event handler. Each response then goes to WechatPayManager, and
 * the activity closes.
 */
package com.lanbevik.pindou.success.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lanbevik.base.payment.WechatPayManager
import com.lanbevik.base.social.SocialSdk
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private fun handleIntent(intent: Intent?) {
        // A new API object is built for every intent, using the app id from SocialSdk's
        // configuration.
        WXAPIFactory.createWXAPI(this, SocialSdk.config.wxAppId).handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onReq(req: BaseReq?) = Unit

    /**
     * Finishes right after passing the response on, so each payment callback closes this activity.
     */
    override fun onResp(resp: BaseResp?) {
        WechatPayManager.handleResp(resp)
        finish()
    }
}
