// Stand-in for the LiveEventBus library (an AAR that Maven cannot load): postAcrossProcess
// broadcasts the key and value to a receiver in any process of the app.
package com.jeremyliao.liveeventbus

import android.app.Application
import android.content.Intent
import java.io.Serializable

object LiveEventBus {
    const val ACTION = "com.jeremyliao.liveeventbus.ACROSS_PROCESS"
    const val KEY = "key"
    const val VALUE = "value"

    class Observable<T>(private val key: String) {
        fun postAcrossProcess(value: T) {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application
            val intent = Intent(ACTION).setPackage(application.packageName)
                .putExtra(KEY, key).putExtra(VALUE, value as Serializable?)
            application.sendBroadcast(intent)
        }
    }

    fun <T> get(key: String, type: Class<T>): Observable<T> = Observable(key)
}
