/*
 * Client side of a Binder interface for registering and unregistering an OaidCallback with a
 * remote service. OaidProxy wraps the service's IBinder and turns each call into one synchronous
 * transaction. Each call writes the fixed interface token and the callback binder into a parcel,
 * sends it under its own transaction code, and rethrows any exception the remote side wrote to the
 * reply.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidService extends IInterface {
    void registerCallback(OaidCallback oaidCallback) throws RemoteException;

    void unregisterCallback(OaidCallback oaidCallback) throws RemoteException;

    public static abstract class OaidStub extends Binder implements OaidService {
        /**
         * A flags value of 0 makes each transact a blocking two-way call that waits for the reply,
         * unlike FLAG_ONEWAY.
         */
        public static final int FLAG_NONE = 0;

        public static class OaidProxy implements OaidService {
            public IBinder remote;

            public OaidProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void registerCallback(OaidCallback oaidCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A non-null callback must be an OaidCallback.Stub, or the cast throws
                    // ClassCastException; a null callback is sent as a null binder.
                    data.writeStrongBinder(oaidCallback != null ? (OaidCallback.Stub) oaidCallback : null);
                    // Registration uses code 2 and unregistration code 3; the remote side must
                    // expect the same codes and interface token.
                    remote.transact(2, data, reply, FLAG_NONE);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(OaidCallback oaidCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(oaidCallback != null ? (OaidCallback.Stub) oaidCallback : null);
                    remote.transact(3, data, reply, FLAG_NONE);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than a local object.
                return remote;
            }
        }
    }
}
