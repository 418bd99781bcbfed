/*
 * Dialog button handler that dismisses the dialog, then finishes the Activity held in
 * PermissionsActivity.mActivity without opening settings.
 */
package com.torridor.plugin.activity

import android.content.DialogInterface

internal class CancelListener(private val permissionsActivity: PermissionsActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        dialog!!.dismiss()

        permissionsActivity.mActivity.finish()
    }

}
