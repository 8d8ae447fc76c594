/*
 * Opens a commodity's detail page via a view intent: stored home URL, then ralvevio/item?id= and
 * the id.
 */
package com.ralvevio.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.utils.StringHelper

object RalveVioCommodityDetailHelper {

    fun toRalveVioCommodityDetail(context: Context, id: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.getHomeUrl(context) + "ralvevio/item?id=" + id)))
    }
}
