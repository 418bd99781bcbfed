/*
 * Sends debug-level messages to logcat under one fixed tag.
 */
package app.context

import android.util.Log

/**
 * 日志
 */
object LogUtil {
    const val TAG = "TorridorPlugin"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
