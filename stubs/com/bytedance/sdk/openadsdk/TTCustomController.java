/* Stand-in for the CSJ (Pangle) ad SDK's TTCustomController: the base of the app's privacy controller; the stand-in asks it nothing. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
