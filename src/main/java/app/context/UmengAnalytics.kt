/*
 * Starts Umeng analytics with the manifest's app key and flushes its session on exit.
 */
package app.context

import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟统计
 */
object UmengAnalytics {
    fun init(context: Context, channel: String?) {
        val info = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // If the meta-data bundle or the key is absent, appKey is null and init receives null.
        val appKey = info.metaData?.getString("UMENG_APPKEY")
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    // Saves the analytics session before the process dies.
    fun onAppExit(context: Context) {
        MobclickAgent.onKillProcess(context)
    }
}
