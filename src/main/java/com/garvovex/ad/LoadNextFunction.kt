/*
 * Moves the reward-video load chain forward after a failure. It records the failed network's tag
 * and code, then calls loadAdChain one position further along loadOrder, passing on the same
 * activity, callback, helper and IDs.
 */
package com.garvovex.ad

import android.app.Activity

private class LoadNextFunction(
    private val codeList: MutableList<Pair<String, Int?>>,
    private val index: Int,
    private val loadOrder: List<AdType>,
    private val activity: Activity,
    private val succeedInvoke: (Boolean) -> Unit,
    private val helper: RewardVideoLoader,
    private val gdtId: String,
    private val miId: String,
    private val hwId: String,
    private val csjId: String,
    private val oppoId: String
) : (String, Int?, String?) -> Unit {
    override fun invoke(type: String, code: Int?, message: String?) {
        // The same codeList goes to every step, so it collects one tag-and-code pair per failure
        // in try order. For example, failures at steps 0 and 1 leave two entries.
        codeList.add(type to code)
        RewardVideoLoader.loadAdChain(
            loadOrder, index + 1,
            codeList, activity, succeedInvoke, helper, gdtId, miId, hwId, csjId, oppoId
        )
    }
}
