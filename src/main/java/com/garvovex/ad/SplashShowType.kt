package com.garvovex.ad

/**
 * Lists four network choices, declared in the order GDT, CSJ, HW, OPPO.
 */
enum class SplashShowType {
    GDT, CSJ, HW, OPPO;
}
