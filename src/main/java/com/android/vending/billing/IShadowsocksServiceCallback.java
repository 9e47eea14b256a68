/*
 * The service's callback interface, as the aidl tool would make it for:
 *   oneway interface IShadowsocksServiceCallback {
 *     void stateChanged(int state, String profileName, String msg);
 *     void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal);
 *   }
 * The callbacks live in the app's own process, so only the local Stub is kept.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IShadowsocksServiceCallback extends IInterface {
    void stateChanged(int state, String profileName, String msg) throws RemoteException;

    void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException;

    abstract class Stub extends Binder implements IShadowsocksServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
