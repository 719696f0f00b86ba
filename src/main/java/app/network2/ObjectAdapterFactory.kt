package app.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import json.adapter.NullSafeJsonAdapter
import java.lang.reflect.Type

/**
 * Added first to the Moshi builder: every type gets the adapter the later factories give it,
 * wrapped so that a JSON null reads and writes as null whatever the type.
 */
class ObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> {
        return NullSafeJsonAdapter(moshi.nextAdapter<Any>(this, type, annotations))
    }
}
