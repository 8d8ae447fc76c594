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

    /**
     * POSTs the params form-encoded on a background thread and hands the reply {errcode, errmsg,
     * data}, data read as clazz, to the listener on the main thread. A failure is handed on as a
     * result whose errcode is not 200 and whose errmsg says what failed.
     */
    fun <T> post(context: Context, url: String, params: Map<String, String>, clazz: Class<T>, listener: INetListenner<IBaseModel>) {
        Thread {
            val result: HttpResult<T> = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                val form = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
                connection.outputStream.use { it.write(form.toByteArray()) }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    HttpResult(connection.responseCode, "HTTP ${connection.responseCode} from $url", null)
                } else {
                    Gson().fromJson(connection.inputStream.reader().use { it.readText() }, TypeToken.getParameterized(HttpResult::class.java, clazz).type)
                }
            } catch (e: Exception) {
                HttpResult(-1, e.toString(), null)
            }
            Handler(Looper.getMainLooper()).post { listener.onResult(result) }
        }.start()
    }
}
