package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback handed to OaidService.registerCallback/unregisterCallback. OaidProxy sends a
 * Stub as a binder, so a callback has to be a Stub.
 */
public interface OaidCallback extends IInterface {

    public static abstract class Stub extends Binder implements OaidCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
