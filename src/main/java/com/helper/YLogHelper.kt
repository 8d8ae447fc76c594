/*
 * Forwards info-level messages to Android's Log under the tag.
 */
package com.helper

import android.util.Log

object YLogHelper {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
