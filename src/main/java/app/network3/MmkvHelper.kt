package app.network3

import com.tencent.mmkv.MMKV

/**
 * Reads and writes the default MMKV store, which the Application opens in attachBaseContext
 * (MMKV.initialize); used earlier, defaultMMKV throws IllegalStateException.
 */
object MmkvHelper {

    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    fun getString(key: String, def: String): String = kv.decodeString(key, def) ?: def

    fun getInt(key: String, def: Int): Int = kv.decodeInt(key, def)

    fun getLong(key: String, def: Long): Long = kv.decodeLong(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = kv.decodeBool(key, def)

    /**
     * The type of def picks the decoder, so a value is read back with the type it was stored
     * with: getValue("token_timestamp", 0L) reads a Long.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, def: T): T = when (def) {
        is String -> getString(key, def)
        is Int -> getInt(key, def)
        is Long -> getLong(key, def)
        is Boolean -> getBoolean(key, def)
        else -> throw IllegalArgumentException("unsupported type for $key: $def")
    } as T

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun putValue(key: String, value: Any) {
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> throw IllegalArgumentException("unsupported type for $key: $value")
        }
    }
}
