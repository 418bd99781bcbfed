/*
 * Callback pair receiving nullable JsonResultEvent values for changed and final results.
 */
package app.callback

import app.response.JsonResultEvent

/**
 * 结果回调
 */
interface ResultListener {
    fun onResultChanged(eventObj: JsonResultEvent?)
    fun onResult(eventObj: JsonResultEvent?)
}
