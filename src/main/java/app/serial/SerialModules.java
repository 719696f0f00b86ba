package app.serial;

import kotlinx.serialization.modules.OooO0o;

public abstract class SerialModules {
   /**
    * Returns whatever the delegate call yields; nothing is cached here.
    */
   public static final SerialModule getSerializersModule() {
      return OooO0o.OooO00o();
   }
}
