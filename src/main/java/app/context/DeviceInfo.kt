/*
 * Ends the whole app: kills every other running process under this app's uid, then the calling
 * process.
 */
package app.context

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 设备与进程
 */
object DeviceInfo {
    fun killOtherProcessesAndExit(context: Context) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses?.forEach {
            if (it.uid == Process.myUid() && it.pid != Process.myPid()) {
                Process.killProcess(it.pid)
            }
        }
        // Self goes last, since no line after this one runs.
        Process.killProcess(Process.myPid())
    }
}
