/*
 * Returns kotlinx.serialization's empty module, so no contextual or polymorphic serializers are
 * registered through it.
 */
package app.serial;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

public abstract class SerialModules {
   public static final SerializersModule getSerializersModule() {
      return SerializersModuleBuildersKt.EmptySerializersModule();
   }
}
