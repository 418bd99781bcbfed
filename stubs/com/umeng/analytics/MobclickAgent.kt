// Stand-in for Umeng's analytics SDK (served nowhere here): it only logs what it is given.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    fun onResume(context: Context) {
        Log.i("MobclickAgent", "onResume $context")
    }

    fun onPause(context: Context) {
        Log.i("MobclickAgent", "onPause $context")
    }

    fun onKillProcess(context: Context) {
        Log.i("MobclickAgent", "onKillProcess $context")
    }
}
