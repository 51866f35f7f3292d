/*
 * Receives WeChat SDK intents. onCreate creates an IWXAPI with this activity as the event handler
 * and passes it the launching intent. onNewIntent hands later intents to the same handler. onReq
 * and onResp are empty, so these callbacks arrive but do nothing.
 */
package com.garvovex.edit.music.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import locale.LocaleContextWrapper

/**
 * 用来接收微信回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before super receives it, so this activity's resources use the
        // wrapped locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls return this newest one.
        setIntent(intent)
        api?.handleIntent(intent, this)
        // The activity closes after each re-delivered intent is handled.
        finish()
    }

    //  微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq?) {}

    //  发送到微信请求的响应结果
    override fun onResp(resp: BaseResp?) {}

}
