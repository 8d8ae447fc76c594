/*
 * Reads settings from the private config preferences: a cart flag, empty when unset, and the home
 * URL, with a local default.
 */
package com.utils

import android.content.Context

object StringHelper {
    private fun config(context: Context) = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    fun getRalveVioCartOpen(context: Context): String = config(context).getString("ralveVioCartOpen", "") ?: ""

    fun getHomeUrl(context: Context): String = config(context).getString("homeUrl", "http://localhost:8080/") ?: ""
}
