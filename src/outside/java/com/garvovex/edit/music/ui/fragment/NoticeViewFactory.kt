/*
 * Builds a flipping notice banner from two fixed entries and opens a WeChat mini program when one
 * is tapped. invoke sets the entries as the NoticeView's items, adds one white single-line
 * TextView per entry, registers the tap handler and starts flipping. launchMiniProgram builds a
 * WXLaunchMiniProgram request from the entry's url and sends it only after it finds WeChat
 * installed.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.NoticeItemInfo
import com.garvovex.edit.music.widget.NoticeView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class NoticeViewFactory(private val fragment: MainFragment) : (Context) -> NoticeView {

    override fun invoke(context: Context): NoticeView {
        val noticeView = NoticeView(context)
        val listTmp = mutableListOf<NoticeItemInfo>()
        val item1 = NoticeItemInfo().apply {
            title = fragment.getString(R.string.draft_offline_tips)
            url = "YOUR_MINI_PROGRAM_ID_1"
        }

        val item2 = NoticeItemInfo().apply {
            title = fragment.getString(R.string.tips_wechat_is_removing)
            url = "YOUR_MINI_PROGRAM_ID_2"
        }
        listTmp.add(item1)
        listTmp.add(item2)
        // Clearing first means the view's children are just the TextViews added below, in the same
        // order as items.
        noticeView.removeAllViews()
        noticeView.items = listTmp
        for (i in listTmp.indices) {
            val info = listTmp[i]
            // Items can only be built while the notice view still holds its context
            val noticeContext = noticeView.mContext ?: break
            val t = TextView(noticeContext)
            t.setSingleLine()
            t.setText(info.title)
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            t.setEllipsize(TextUtils.TruncateAt.END)
            t.setTextColor(Color.parseColor("#FFFFFF"))
            t.setGravity(Gravity.CENTER_VERTICAL)
            // The tag is the index into listTmp, the same list assigned to items, which links each
            // TextView to its entry.
            t.setTag(i)
            t.setOnClickListener(noticeView)
            // -1 is MATCH_PARENT for both width and height, so each TextView fills the whole
            // notice view.
            val lp = FrameLayout.LayoutParams(-1, -1)
            noticeView.addView(t, lp)
        }
        noticeView.setOnNoticeClickListener { position, info ->
            launchMiniProgram(position, info)
        }
        noticeView.startFlipping()
        return noticeView
    }

    companion object {
        @JvmStatic
        private fun launchMiniProgram(nouse: Int, info: NoticeItemInfo) {
            // A null url falls back to the fixed id, so the request always has a userName.
            val userName = info.url ?: "YOUR_MINI_PROGRAM_ID_1"
            val miniPath: String? = null
            val api = Utils.getApp()
            val api2 = WXAPIFactory.createWXAPI(api, "YOUR_WECHAT_APP_ID", true)

            val isInstalled = api2.isWXAppInstalled
            if (!isInstalled) {
                ToastUtils.showShort(api.getString(R.string.tips_wechat_not_installed))
                return
            }

            val api3 = WXAPIFactory.createWXAPI(api, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName // 填小程序原始id
            if (!TextUtils.isEmpty(miniPath)) {
                req.path = "" // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
            api3.sendReq(req)
        }
    }

}
