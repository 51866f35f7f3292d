package network

import com.blankj.utilcode.util.AppUtils
import com.garvovex.edit.music.bean.LJMusicListInfo
import com.garvovex.edit.music.repository.api.MusicApiService
import com.garvovex.edit.music.utils.AnalyticsHelper
import com.garvovex.edit.music.utils.PrefsStore

/**
 * The music API's two collection queries with the app's own keys filled in: channel (cn), device id
 * (an, the stored UMENG_OAID), package (pi), version (v) and the ringtone business type (btp).
 * A null reply counts as an empty one.
 */
object MusicApiFetcher {
    private const val RING_TYPE = "1"

    suspend fun queryCollections(api: MusicApiService, id: String?, time: Long): LJMusicListInfo =
        api.queryCollections(
            AnalyticsHelper.INSTANCE.getChannel(), deviceId(), AppUtils.getAppPackageName(),
            AppUtils.getAppVersionName().orEmpty(), RING_TYPE, id.orEmpty(), time
        ) ?: LJMusicListInfo()

    suspend fun queryCollectionResources(api: MusicApiService, id: String, page: Int, time: Long): LJMusicListInfo =
        api.queryCollectionResources(
            AnalyticsHelper.INSTANCE.getChannel(), deviceId(), AppUtils.getAppPackageName(),
            AppUtils.getAppVersionName().orEmpty(), RING_TYPE, id, page, time
        ) ?: LJMusicListInfo()

    private fun deviceId(): String = PrefsStore.getValue("", "UMENG_OAID") as? String ?: ""
}
