/*
 * Handles two buttons on ReportActivity, both throttled by the shared lastClickTime. Kind 0 clears
 * the feedback field; other kinds validate the form and send it by mail. Checks run in order:
 * feedback text, then contact, then a sensitive-word scan. The first failed check shows a toast
 * and stops. Only a form that passes all three sets the activity's progress flag and hands the
 * mail to MailSender, which reports to ReportMailSendListener.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.utils.AdDeviceState
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.utils.PrefsStore
import com.evravia.mailsender.Mail
import com.evravia.mailsender.MailSender
import com.evravia.mailsender.MailUtil
import toast.ToastUtils
import wordfilter.KeywordTree
import kotlin.jvm.internal.Ref.LongRef

class ReportClickListener(
    private val lastClickTime: LongRef,
    private val activity: ReportActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
        val currentTime = System.currentTimeMillis()
        // A tap within 600 ms of the stamp only moves the stamp, so steady tapping stays ignored.
        // With taps at 1000, 1400 and 1900 ms, only the first runs: each later tap falls under 600
        // ms after the one before it.
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            with(activity.binding) {
                etFeedback.setText("")
            }
        }
            }
            else -> {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element < 600L) {
            lastClickTime.element = currentTime
        } else {
            lastClickTime.element = currentTime
            val feedback = activity.binding.etFeedback.text.toString()
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.show(R.string.report_feedback, Toast.LENGTH_SHORT)
            } else {
                val contact = activity.binding.etContact.text.toString()
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.show(R.string.contact_mode, Toast.LENGTH_SHORT)
                } else {
                    // Collect the sensitive words found in the feedback, if the matcher is loaded
                    val holder = AudioUtils.sensitiveWords
                    val matches: ArrayList<KeywordTree.Match>?
                    if (holder != null) {
                        val collection = holder.findAll(feedback)
                        matches = ArrayList()
                        for (match in collection) {
                            matches.add(KeywordTree.Match(match.start, match.end, match.keyword))
                        }
                    } else {
                        matches = null
                    }
                    // With no matcher loaded, matches stays null and the feedback counts as free
                    // of sensitive words, so it is sent.
                    val sensitiveWords = if (matches != null) matches.isNotEmpty() else false
                    if (sensitiveWords) {
                        ToastUtils.show(R.string.selected_name, Toast.LENGTH_SHORT)
                    }
                    if (!sensitiveWords) {
                        // The progress flag is set before sending, and nothing in this listener
                        // turns it off again.
                        activity.showProgress.value = true
                        val romInfo = RomUtils.getRomInfo()
                        // The body is one line of labelled fields: app version, device model,
                        // Android version, ROM name and version, channel, then the contact and
                        // feedback exactly as typed.
                        val phoneInfo = "软件版本：" + AppUtils.getAppVersionName() +
                                "，机型：" + DeviceUtils.getModel() +
                                "，设备版本：Android" + DeviceUtils.getSDKVersionName() +
                                "，手机品牌：" +
                                romInfo.name + "-" + romInfo.version +
                                "，渠道：" + AdDeviceState.channel +
                                "，联系方式：" + contact +
                                "，内容：" + feedback
                        val mail: Mail = Mail()
                        mail.setMailServerHost("smtp.163.com")
                        mail.setMailServerPort("465")
                        mail.setFromAddress("sender@mail.example")
                        // The password is read from PrefsStore under MailUtil.PASSWORD_KEY joined
                        // with the sender address. The String cast throws if the stored value has
                        // another type.
                        mail.setPassword(PrefsStore.getValue("", MailUtil.PASSWORD_KEY + mail.fromAddress) as String)
                        val toAddress: ArrayList<String> = arrayListOf("feedback@mail.example")
                        mail.setToAddress(toAddress)
                        mail.setSubject("乐剪音频举报/反馈")
                        mail.setContent(phoneInfo)
                        mail.setOpenSSL(true)
                        val ms: MailSender = MailSender.getInstance()
                        ms.sendMail(mail, ReportMailSendListener(activity))
                    }
                }
            }
        }
            }
        }
    }
}
