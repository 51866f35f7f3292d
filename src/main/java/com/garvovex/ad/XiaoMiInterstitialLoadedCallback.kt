/*
 * A shared callback with no arguments whose body does nothing.
 */
package com.garvovex.ad

private object XiaoMiInterstitialLoadedCallback : () -> Unit {
    override fun invoke() {

    }
}
