/*
 * In the shape the aidl tool generates for:
 *   oneway interface IShadowsocksServiceCallback {
 *     void stateChanged(int state, String profileName, String msg);
 *     void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal);
 *   }
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShadowsocksServiceCallback extends IInterface {
    void stateChanged(int state, String profileName, String msg) throws RemoteException;

    void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException;

    abstract class Stub extends Binder implements IShadowsocksServiceCallback {
        private static final String DESCRIPTOR = "com.android.vending.billing.IShadowsocksServiceCallback";
        static final int TRANSACTION_stateChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_trafficUpdated = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local Stub itself when the binder is in this process, otherwise a Proxy. */
        public static IShadowsocksServiceCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShadowsocksServiceCallback) return (IShadowsocksServiceCallback) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_stateChanged) {
                data.enforceInterface(DESCRIPTOR);
                stateChanged(data.readInt(), data.readString(), data.readString());
                return true;
            }
            if (code == TRANSACTION_trafficUpdated) {
                data.enforceInterface(DESCRIPTOR);
                trafficUpdated(data.readLong(), data.readLong(), data.readLong(), data.readLong());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IShadowsocksServiceCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends a oneway call; no reply comes back. */
            private void send(int code, Parcel data) throws RemoteException {
                try {
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void stateChanged(int state, String profileName, String msg) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(state);
                data.writeString(profileName);
                data.writeString(msg);
                send(TRANSACTION_stateChanged, data);
            }

            @Override
            public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException {
                Parcel data = obtain();
                data.writeLong(txRate);
                data.writeLong(rxRate);
                data.writeLong(txTotal);
                data.writeLong(rxTotal);
                send(TRANSACTION_trafficUpdated, data);
            }
        }
    }
}
