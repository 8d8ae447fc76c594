/*
 * Resolves a color resource to its color value via ContextCompat.
 */
package com.utils

import android.content.Context
import androidx.core.content.ContextCompat

object ColorHelper {
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
