package app.context

import android.app.Activity
import android.content.pm.PackageManager

/**
 * 运行时权限申请
 */
object PermissionUtil {
    const val REQUEST_CODE = 1

    /**
     * Set before calling requestPermissions; an empty array reports a grant without asking.
     */
    var PERMISSIONS: Array<String> = arrayOf()

    interface PermissionCallback {
        fun onGranted(code: Int)
        fun onDenied()
    }

    // Asks for those of PERMISSIONS not granted yet; with none missing, grants at once.
    fun requestPermissions(activity: Activity, callback: PermissionCallback) {
        val missing = PERMISSIONS.filter {
            activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            // Answered at once here; otherwise the answer arrives later through handleResult.
            callback.onGranted(REQUEST_CODE)
        } else {
            activity.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }
    }

    // An empty result (an interrupted request) is no grant.
    fun handleResult(
        activity: Activity,
        permissions: Array<String>,
        grantResults: IntArray,
        callback: PermissionCallback
    ) {
        // One denial fails the whole request; the permissions argument is not looked at.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted(REQUEST_CODE)
        } else {
            callback.onDenied()
        }
    }
}
