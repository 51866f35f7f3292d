package com.garvovex.ad

/**
 * Ad networks, in the orders that AdManager.getAdTypes hands out; ROM is the phone maker's own
 * network, NONE loads no ad.
 */
enum class AdType {
    CSJ, GDT, ROM, NONE;
}
