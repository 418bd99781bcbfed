/*
 * Robolectric tests of PermissionsActivity: it takes a comma-separated permissionArray extra,
 * requests the permissions not yet held and posts a JsonResultEvent under
 * PERMISSIONS_ACTIVITY_CALLBACK, which these tests read back from the app's broadcasts. After a
 * denial, a dialog either opens this app's settings page or just closes.
 */
package com.torridor.plugin.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS
import android.os.Looper
import app.response.JsonResultEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(extra: String?) = Robolectric.buildActivity(PermissionsActivity::class.java,
        Intent(app, PermissionsActivity::class.java).putExtra("permissionArray", extra)).setup().get()

    // The user denies RECORD_AUDIO of what the last request asked for (0 granted, -1 denied).
    private fun answer(activity: PermissionsActivity) {
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        // Request code 1 matches REQUEST_CODE; for CAMERA then RECORD_AUDIO the results are [0,
        // -1], so only RECORD_AUDIO is denied.
        activity.onRequestPermissionsResult(1, asked, asked.map { if (it == RECORD_AUDIO) -1 else 0 }.toIntArray())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every broadcast must carry the callback key; returns the payloads in send order.
     */
    private fun events() = shadowOf(app).broadcastIntents.map {
        assertEquals("PERMISSIONS_ACTIVITY_CALLBACK", it.getStringExtra(LiveEventBus.KEY))
        it.getSerializableExtra(LiveEventBus.VALUE)
    }

    private fun denyThenClick(button: Int): PermissionsActivity {
        val activity = start("$CAMERA,$RECORD_AUDIO")
        answer(activity)
        // Only the denied permission is listed, in Kotlin list text form.
        assertEquals(listOf(JsonResultEvent("error", "[$RECORD_AUDIO]")), events())
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Either button must dismiss the dialog and finish the activity.
        assertTrue(!dialog.isShowing && activity.isFinishing)
        return activity
    }

    @Test
    fun grantedWhenAskedOrHeldAlready() {
        val asked = start(CAMERA)
        answer(asked)
        // With CAMERA granted before the second start, nothing is missing, so success comes
        // without any request.
        shadowOf(app).grantPermissions(CAMERA)
        val held = start(CAMERA)
        assertNull(shadowOf(held).lastRequestedPermission)
        assertTrue(asked.isFinishing && held.isFinishing)
        assertEquals(List(2) { JsonResultEvent("success", null) }, events())
    }

    @Test
    fun deniedThenSettingsOpensThisAppsDetails() {
        val settings = shadowOf(denyThenClick(AlertDialog.BUTTON_POSITIVE)).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:com.example.WECHAT_APP_ID", settings.dataString)
    }

    @Test
    fun deniedThenCancelOpensNothing() {
        val activity = denyThenClick(AlertDialog.BUTTON_NEGATIVE)
        // The first started activity is the permission request itself; none follows it, so cancel
        // opened no settings page.
        assertEquals(ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun interruptedRequestIsNoGrant() {
        // Empty arrays, as from an interrupted request, count as an error with an empty list.
        start(CAMERA).onRequestPermissionsResult(1, arrayOf(), intArrayOf())
        assertEquals(listOf(JsonResultEvent("error", "[]")), events())
    }

    @Test
    fun emptyOrMissingExtraPostsNothing() {
        // Both finish without a request or any posted event.
        assertTrue(start("").isFinishing && start(null).isFinishing)
        assertEquals(listOf<Any>(), events())
    }
}
