package com.garvovex.ad

/**
 * Which ad SDKs AdManager starts: all of them, one network, only the phone maker's, or none.
 */
enum class AdInit {
    ALL, GDT, CSJ, ROM, NONE;
}
