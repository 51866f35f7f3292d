/*
 * A shared callback with no arguments whose body does nothing.
 */
package com.garvovex.ad

private object XiaoMiBannerLoadedCallback : () -> Unit {
    override fun invoke() {

    }
}
