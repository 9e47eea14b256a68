/*
 * The service's binder interface, as the aidl tool would make it for:
 *   interface IShadowsocksService {
 *     int getState();
 *     void use(int profileId);
 *     void registerCallback(IShadowsocksServiceCallback cb);
 *     void unregisterCallback(IShadowsocksServiceCallback cb);
 *   }
 * The service runs in the app's own process, so only the local Stub is kept.
 */
package com.mimevia.svpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.vending.billing.IShadowsocksServiceCallback;

public interface IShadowsocksService extends IInterface {
    /** State: 1 connecting, 2 connected, 3 stopping, 4 stopped. */
    int getState() throws RemoteException;

    /** Connects with the stored profile of that id; -1 stops. */
    void use(int profileId) throws RemoteException;

    void registerCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    void unregisterCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    abstract class Stub extends Binder implements IShadowsocksService {
        private static final String DESCRIPTOR = "com.mimevia.svpn.IShadowsocksService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's Stub behind the binder bound in this process. */
        public static IShadowsocksService asInterface(IBinder obj) {
            return obj == null ? null : (IShadowsocksService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
