/*
 * Requests the runtime permissions named in the comma-separated permissionArray extra and reports
 * the outcome across processes on the PERMISSIONS_ACTIVITY_CALLBACK LiveEventBus channel. onCreate
 * stores the split names in PermissionUtil.PERMISSIONS and passes callback to
 * PermissionUtil.requestPermissions. The system result arrives in onRequestPermissionsResult,
 * which records the denied names before handing everything to PermissionUtil.handleResult. The
 * callback either posts success and finishes, or posts an error with the denied list and shows a
 * dialog whose buttons are handled by OpenSettingsListener and CancelListener.
 */
package com.torridor.plugin.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import app.context.LogUtil
import app.context.PermissionUtil
import app.context.PermissionUtil.PermissionCallback
import app.response.JsonResultEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class PermissionsActivity : Activity() {
    /**
     * Set to this in onCreate; the dialog listeners reach the activity through it.
     */
    lateinit var mActivity : Activity
    // 记录拒绝的权限
    val deniedPermissions: MutableList<String> = ArrayList()
    /**
     * onDenied posts its event before building the dialog, so receivers get the error whichever
     * button the user then picks.
     */
    var callback: PermissionCallback = object : PermissionCallback {
        override fun onGranted(code: Int) {

            LogUtil.log("申请权限都成功了")

            LiveEventBus.get("PERMISSIONS_ACTIVITY_CALLBACK", JsonResultEvent::class.java)
                .postAcrossProcess(JsonResultEvent("success", null))

            mActivity.finish()
        }

        override fun onDenied() {

            LiveEventBus.get("PERMISSIONS_ACTIVITY_CALLBACK", JsonResultEvent::class.java)
                .postAcrossProcess(JsonResultEvent("error", deniedPermissions.toString()))

            val builder = AlertDialog.Builder(mActivity)
            builder.setMessage("有些权限需要打开!")
                .setPositiveButton("确定", OpenSettingsListener(this@PermissionsActivity))
                .setNegativeButton("取消", CancelListener(this@PermissionsActivity))
                .create()
                .show()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mActivity = this
        val permissionArray = intent.getStringExtra("permissionArray")

        LogUtil.log("permissionArray:$permissionArray")

        // A missing extra gives null, which isEmpty also treats as empty, so the activity closes
        // without posting any event.
        if (TextUtils.isEmpty(permissionArray)) {
            LogUtil.log("permissionArray is null")
            this.finish()
            return
        }

        // Splitting on a bare comma keeps spaces, so "a, b" yields " b" as a permission name.
        // This replaces the shared PERMISSIONS static that requestPermissions works from.
        PermissionUtil.PERMISSIONS = permissionArray!!.split(",").toTypedArray()

        PermissionUtil.requestPermissions(mActivity, callback)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.log("onActivityResult--requestCode:$requestCode")
        LogUtil.log("onActivityResult--resultCode:$resultCode")
        LogUtil.log("onActivityResult--data:$data")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Denied names are collected here so that onDenied can include them in its error payload.
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                LogUtil.log("===有未成功申请的权限===")
                LogUtil.log("权限名称：" + permissions[i] + "未申请成功")
                LogUtil.log("=====================")
                deniedPermissions.add(permissions[i])
            }
        }


        PermissionUtil.handleResult(mActivity, permissions, grantResults, callback)
    }

}
