/*
 * Process-wide static holders for the Application and the current top Activity; reading either
 * before it is assigned throws.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

/**
 * "App"信息
 */
class AppContext {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mBaseApplication: Application
        @SuppressLint("StaticFieldLeak")
        lateinit var mTopActivity: Activity
    }
}
