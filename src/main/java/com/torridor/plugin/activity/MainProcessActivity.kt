/*
 * Activity that acts on the integer operationCode extra: code 1 reports app exit to analytics and
 * calls DeviceInfo.killOtherProcessesAndExit, and code 2 initializes Umeng analytics with the
 * channelCode extra and then finishes. Any other value, including the default -1 when the extra is
 * absent, does nothing and leaves the activity open. The activity also reports onResume and
 * onPause to MobclickAgent for page tracking.
 */
package com.torridor.plugin.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import app.context.DeviceInfo
import app.context.LogUtil
import app.context.UmengAnalytics
import com.umeng.analytics.MobclickAgent

class MainProcessActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val operationCode = intent.getIntExtra("operationCode",-1)
        LogUtil.log("operationCode==================$operationCode")
        // For code 1, shutdown is posted to the main-thread queue, so it runs only after onCreate
        // completes.
        if (operationCode==1){
            //判断值是1 关闭应用
            Handler().post { shutdown() }
        }else if (operationCode==2){
            LogUtil.log("----------------------------------")
            // channelCode may be null when the extra is absent and is passed on to the analytics init
            // unchecked.
            val channelCode = intent.getStringExtra("channelCode")
            LogUtil.log("获取的上层的channelCode的:$channelCode")
            LogUtil.log("----------------------------------")
            UmengAnalytics.init(this,channelCode)
            finish()
        }
    }

    /**
     * umeng页面记录
     */
    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this);
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this);
    }

    /**
     * 关闭应用
     */
    fun shutdown() {
        LogUtil.log("MainProcessActivity--关闭友盟")
        UmengAnalytics.onAppExit(this)
        DeviceInfo.killOtherProcessesAndExit(this)
    }
}
