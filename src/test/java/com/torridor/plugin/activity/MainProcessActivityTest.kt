/*
 * Robolectric tests of MainProcessActivity keyed on the operationCode extra: 2 must initialise
 * analytics with the channel extra and the manifest key, then finish; 1 must record the analytics
 * exit and kill only this uid's processes; no code leaves the activity open.
 */
package com.torridor.plugin.activity

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.os.Looper
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class MainProcessActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setClass fixes the target, so callers pass only extras; setup() runs create, start and
     * resume before returning.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(MainProcessActivity::class.java,
        intent.setClass(app, MainProcessActivity::class.java)).setup().get()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun initStartsUmengWithChannelAndManifestKey() {
        val activity = start(Intent().putExtra("operationCode", 2).putExtra("channelCode", "huawei"))
        assertEquals(listOf("init appKey=UMENG_APPKEY_PLACEHOLDER channel=huawei deviceType=1"), logs("UMConfigure"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shutdownTellsUmengAndKillsOnlyThisAppsProcesses() {
        val (me, uid) = Process.myPid() to Process.myUid()
        // Three processes: this one, pid 4001 under the same uid, and pid 4002 under uid + 1,
        // which must survive.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(me to uid, 4001 to uid,
            4002 to uid + 1).map { (pid, owner) -> RunningAppProcessInfo().also { it.pid = pid; it.uid = owner } })
        start(Intent().putExtra("operationCode", 1))
        // Drains the main looper so any posted work has run before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logs("MobclickAgent").any { it.startsWith("onKillProcess") })
        assertTrue(ShadowProcess.wasKilled(4001) && ShadowProcess.wasKilled(me))
        assertFalse(ShadowProcess.wasKilled(4002))
    }

    @Test
    fun missingOperationLeavesActivityOpen() {
        assertFalse(start(Intent()).isFinishing)
    }
}
