/*
 * Sends a Mail off the main thread and reports the result back on the main thread. sendMail starts
 * an IO-dispatched async job that builds the message through MailUtil and passes it to
 * Transport.send. A Main-dispatched coroutine then awaits that job and calls the optional
 * listener. Both coroutines run in GlobalScope, so no caller's lifecycle cancels them.
 */
package com.evravia.mailsender

import android.util.Log
import javax.mail.Transport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object MailSender {

    /**
     * Returns the object itself, so Java callers can reach it through getInstance().
     */
    @JvmStatic
    fun getInstance(): MailSender = this

    /**
     * 发送邮件
     *
     * @param mail     邮件对象
     * @param listener 邮件发送监听器
     */
    fun sendMail(mail: Mail, listener: OnMailSendListener? = null) {
        // 接受一个协程块，在IO线程中执行发送邮件操作
        // async: 启动一个异步协程，返回一个Deferred对象，可以使用await函数获取协程返回的结果。
        // 1. 该方法接受一个CoroutineContext作为参数，用于指定协程所在的线程、协程上下文等配置信息
        // 2. 该方法还接受一个协程块（CoroutineScope.() -> T ）作为参数，Lambda表达式，它表示协程要执行的代码
        val task = GlobalScope.async(Dispatchers.IO) {
            Transport.send(MailUtil.createMailMessage(mail));
        }

        // 接受一个协程块（用于在Main线程中更新UI）和一个协程上下文对象（Main线程）

        // 它有如下一些参数：
        // CoroutineContext: 用于指定协程的上下文信息，如所在的线程、协程上下文等配置信息。
        // CoroutineStart: 用于指定协程的启动模式。
        // DEFAULT: 协程立即开始执行。
        // LAZY: 协程不会立即开始执行，而是等待显式启动。
        // UNDISPATCHED: 协程会立即开始执行，并在当前线程中执行，无需将任务送到dispatcher中调度。
        // CoroutineScope.() -> Unit: 协程块，表示协程要执行的代码。
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // await rethrows any exception from the IO job, so failures in building or sending
                // the message end up in the catch below.
                task.await();
                listener?.onSuccess();
            } catch (throwable: Throwable) {
                // A null message is logged as the text "null" rather than failing.
                Log.e("MailSender", throwable.message.toString())
                listener?.onError(throwable)
            }
        }
    }

    interface OnMailSendListener {
        fun onError(throwable: Throwable)
        fun onSuccess()
    }
}
