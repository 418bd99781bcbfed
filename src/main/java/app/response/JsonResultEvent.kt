package app.response

import java.io.Serializable

/**
 * 结果事件: result is "success" or "error"; data lists the denied permissions.
 */
data class JsonResultEvent(val result: String, val data: String?) : Serializable
