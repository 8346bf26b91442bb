/*
 * Holds a titled media source whose URLs sit in an insertion-ordered map seeded with the
 * constructor id; currentUrlIndex picks which entry getCurrentUrl returns.
 */
package com.jalnevo.ali.player

class DataSource(id: String, val title: String) {
    val urlsMap: LinkedHashMap<String, String> = linkedMapOf()
    var currentUrlIndex = 0

    fun getCurrentUrl(): String? {
        return getValueFromLinkedMap(currentUrlIndex)
    }


    init {
        urlsMap[URL_KEY_DEFAULT] = id
    }

    fun containsTheUrl(id: String?): Boolean {
        return when {
            id.isNullOrBlank() -> false
            else -> urlsMap.containsValue(id)
        }
    }

    /**
     * Counts keys in insertion order, so with only the default entry, index 0 gives id while index
     * 1 or a negative index gives null.
     */
    private fun getValueFromLinkedMap(index: Int): String? {
        val keys = urlsMap.keys
        var i = 0
        for (key in keys) {
            if (i == index)
                return urlsMap[key]
            i++
        }
        return null
    }

    companion object {
        private const val URL_KEY_DEFAULT = "URL_KEY_DEFAULT"
    }
}
