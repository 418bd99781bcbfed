/*
 * Dialog button handler that opens the system app-details settings screen for this package, then
 * dismisses the dialog and finishes the permissions activity.
 */
package com.torridor.plugin.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenSettingsListener(private val permissionsActivity: PermissionsActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package: URI carrying this app's package name selects which app's details page opens.
        intent.data = Uri.fromParts("package", permissionsActivity.mActivity.packageName, null)
        permissionsActivity.mActivity.startActivity(intent)
        dialog!!.dismiss()

        permissionsActivity.mActivity.finish()
    }

}
