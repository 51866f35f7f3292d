/*
 * Builds and caches one process-wide RootKey from four stored components. Each component is read
 * from a PLSharedPreferences file named after it, and three of them are created and saved on first
 * use. The key is derived from them by RootKeyDerivation, with a flag chosen by the Android SDK
 * level.
 */
package com.huawei.hms.network.file.a.j.b.j

import android.os.Build
import android.text.TextUtils
import com.huawei.hms.framework.common.ContextHolder
import com.huawei.hms.framework.common.PLSharedPreferences
import crypto.RandomStrings
import crypto.RootKey
import keyderivation.RootKeyDerivation
import kotlin.jvm.internal.q_2
import kotlinx.coroutines.d0_2

/**
 * Description rootKey初始化单例
 */
object c_2 {
    @Volatile
    private var a: RootKey? = null
    private val b = Any()

    /**
     * get savedRootKey or create save rootKey
     *
     * @param keyName key名称
     * @param store   是否保存
     * @return rootKey 参数内容
     */
    private fun a(keyName: String, store: Boolean): String? {
        val local = PLSharedPreferences(ContextHolder.getAppContext(), keyName)
        var value = local.getString(keyName, "")

        // An empty stored value is replaced only when store is true; otherwise the empty value is
        // returned unchanged.
        if (TextUtils.isEmpty(value) && store) {
            value = RandomStrings.generate(16)
            local.putString(keyName, value)
        }

        return value
    }

    @JvmStatic
    fun a(): RootKey? {
        // The first check avoids locking once the key exists, and the second check inside the lock
        // stops two threads from both building it.
        if (a == null) {
            synchronized(b) {
                if (a == null) {
                    val keyCat = a("cat", true)
                    val keyDog = a("dog", true)
                    var keyPig: String? = a("pig", false)
                    // "pig" is never generated or saved, so when it is absent a fixed constant is
                    // used in its place on every call.
                    if (TextUtils.isEmpty(keyPig)) {
                        keyPig = "ROOT_KEY_COMPONENT_PLACEHOLDER"
                    }
                    val keySalt = a("salt", true)

                    val eb = RootKey()
                    // The salt is passed through d0_2.x only when it is non-null, and otherwise
                    // null goes to the derivation.
                    val salt: ByteArray? = keySalt?.let { d0_2.x(it) }
                    // Below SDK 26 the derivation gets false, logged as sha1, and from SDK 26 on
                    // it gets true, logged as sha256. The key therefore depends on the device's
                    // SDK level.
                    if (Build.VERSION.SDK_INT < 26) {
                        q_2.n("RootKeyUtil", "initRootKey: sha1")
                        eb.key = RootKeyDerivation.derive(keyCat, keyDog, keyPig, salt, false)
                    } else {
                        q_2.n("RootKeyUtil", "initRootKey: sha256")
                        eb.key = RootKeyDerivation.derive(keyCat, keyDog, keyPig, salt, true)
                    }
                    // The field is set only after eb.key is filled, so the volatile read in the
                    // outer check never sees a RootKey without a key.
                    a = eb
                }
            }
        }
        return a
    }
}
