/*
 * Posts form fields on a new background thread and parses the JSON reply as HttpResult, with data
 * of the requested class. It hands the result to the listener on the main thread, and failures are
 * delivered as results rather than thrown.
 */
package com.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object HttpHelper {

    fun <T> post(context: Context, url: String, params: Map<String, String>, clazz: Class<T>, listener: INetListenner<IBaseModel>) {
        Thread {
            val result: HttpResult<T> = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.outputStream.use { it.write(params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
                // Non-200 replies skip the body: errcode is the status, data null.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    HttpResult(connection.responseCode, "HTTP ${connection.responseCode}", null)
                } else {
                    Gson().fromJson(connection.inputStream.reader().readText(), TypeToken.getParameterized(HttpResult::class.java, clazz).type)
                }
            } catch (e: Exception) {
                // Any exception, a refused connection for instance, becomes errcode -1 with the
                // exception text as errmsg.
                HttpResult(-1, e.toString(), null)
            }
            Handler(Looper.getMainLooper()).post { listener.onResult(result) }
        }.start()
    }
}
