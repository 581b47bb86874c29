/*
 * Fetches the channel list over HTTP and shows it in MainActivity. run() makes a blocking OkHttp
 * call, so it belongs on a background thread. A 2xx reply is parsed by Gson into a list of
 * CategoryItem and stored in activity.categories, and then the categories and the first category's
 * channels are drawn on the UI thread. A non-2xx status, a network failure or a reply that does
 * not parse ends in an error text added to activity.categoryList instead.
 */
package com.example.playtv

import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

class JsonLoaderRunnable(@JvmField val activity: MainActivity) : Runnable {
    override fun run() {
        try {
            val okHttpClient = OkHttpClient()
            val headersMap = LinkedHashMap<Class<*>, Any>()
            val headerValues = ArrayList<String>(20)

            // WebSocket schemes are mapped to their HTTP equivalents
            var url = System.getProperty("playtv.channels.url", "https://content.example/lists/channels.json")
            if (url.startsWith("ws:", ignoreCase = true)) {
                url = "http:" + url.substring(3)
            } else if (url.startsWith("wss:", ignoreCase = true)) {
                url = "https:" + url.substring(4)
            }

            val newBuilder = Request.Builder()
            newBuilder.url(url)
            val tags: Map<Class<*>, Any> = if (headersMap.isEmpty()) {
                mapOf()
            } else {
                Collections.unmodifiableMap(LinkedHashMap(headersMap))
            }

            val request = newBuilder.build()
            val response = okHttpClient.newCall(request).execute()

            // Only 2xx counts as success; a 304 or a 404 takes the error branch.
            if (response.code in 200..299) {
                // use closes the response once the body has been read.
                val body = response.use { it.body!!.string() }
                // IMPORTANTE: Cerrar la respuesta después de leer el cuerpo
                response.close()

                val gson = Gson()
                // The anonymous TypeToken subclass keeps the List<CategoryItem> argument at
                // runtime, so Gson builds CategoryItem elements rather than maps.
                val type = object : TypeToken<List<CategoryItem>>(){}.type
                // An empty reply, or one that is not a channel list, fails as a lost connection does.
                activity.categories = try {
                    gson.fromJson(body, type) ?: throw IOException("Empty reply")
                } catch (e: JsonParseException) {
                    throw IOException(e)
                }

                // Views may only be touched on the main thread; the non-empty check keeps
                // categories[0] from throwing when the list is empty.
                activity.runOnUiThread {
                    activity.renderCategories()
                    if (activity.categories.isNotEmpty()) {
                        activity.renderChannelSquares(activity.categories[0])
                    }
                }
            } else {
                // Asegurar el cierre en caso de error de código HTTP
                response.close()
                activity.runOnUiThread {
                    activity.categoryList.removeAllViews()
                    // Earlier entries are cleared before the error text is shown.
                    val errorView = TextView(activity).apply { text = "Error de Conexión" }
                    activity.categoryList.addView(errorView)
                }
            }
        } catch (e: IOException) {
            // Reached by network failures and by the replies converted to IOException above; the
            // error text is appended to whatever the list already shows.
            e.printStackTrace()
            activity.runOnUiThread { 
                val errorView = TextView(activity).apply { text = "Error de Conexión" }
                activity.categoryList.addView(errorView)
            }
        }
    }
}
