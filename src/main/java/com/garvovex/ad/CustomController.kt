package com.garvovex.ad

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The app's privacy controller for CSJ; it keeps the SDK's defaults.
 */
class CustomController : TTCustomController()
