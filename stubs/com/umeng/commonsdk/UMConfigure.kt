// Stand-in for Umeng's analytics SDK (served nowhere here): it only logs what it is given.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        Log.i("UMConfigure", "init appKey=$appKey channel=$channel deviceType=$deviceType")
    }
}
