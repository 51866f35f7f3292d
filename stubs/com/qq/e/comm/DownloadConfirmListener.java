/* Stand-in for the GDT (Tencent Ads) SDK's download confirm listener: the app registers one on its ads; the stand-in ads never start an app download, so nothing calls it. */
package com.qq.e.comm;

public interface DownloadConfirmListener {
}
