package com.evravia.mailsender

import com.garvovex.edit.music.utils.PrefsStore
import java.util.Date
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

object MailUtil {

    /**
     * The mail server is a setting: the PrefsStore key "mail_server:" + "host:port" as the mail
     * gives it holds another "host:port" (a loopback test server in runs and tests). Such a server
     * is trusted with its own certificate.
     */
    const val KEY = "mail_server:"

    /** The sending account's password is a setting too: the PrefsStore key "mail_password:" + address. */
    const val PASSWORD_KEY = "mail_password:"

    @JvmStatic
    fun createMailMessage(mail: Mail): Message {
        var host = mail.mailServerHost
        var port = mail.mailServerPort
        val props = Properties()
        val setting = PrefsStore.getValue("", KEY + host + ":" + port) as String
        if (setting.isNotEmpty()) {
            host = setting.substringBeforeLast(":")
            port = setting.substringAfterLast(":")
            props["mail.smtp.ssl.trust"] = host
        }
        props["mail.smtp.host"] = host
        props["mail.smtp.port"] = port
        props["mail.smtp.auth"] = "true"
        props["mail.smtp.ssl.enable"] = mail.isOpenSSL.toString()
        val session = Session.getInstance(props, object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(mail.fromAddress, mail.password)
        })
        val message = MimeMessage(session)
        message.setFrom(InternetAddress(mail.fromAddress))
        message.setRecipients(Message.RecipientType.TO, mail.toAddress.map { InternetAddress(it) }.toTypedArray())
        message.setSubject(mail.subject, "UTF-8")
        message.setText(mail.content, "UTF-8")
        message.sentDate = Date()
        return message
    }
}
