/*
 * In the shape the aidl tool generates for:
 *   interface IShadowsocksService {
 *     int getState();
 *     void use(int profileId);
 *     void registerCallback(IShadowsocksServiceCallback cb);
 *     void unregisterCallback(IShadowsocksServiceCallback cb);
 *   }
 */
package com.mimevia.svpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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
        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_use = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local Stub itself when the binder is in this process, otherwise a Proxy. */
        public static IShadowsocksService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShadowsocksService) return (IShadowsocksService) iin;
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
            if (code < TRANSACTION_getState || code > TRANSACTION_unregisterCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getState:
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case TRANSACTION_use:
                    use(data.readInt());
                    break;
                case TRANSACTION_registerCallback:
                    registerCallback(IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    unregisterCallback(IShadowsocksServiceCallback.Stub.asInterface(data.readStrongBinder()));
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IShadowsocksService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends one call and returns the reply's int when there is one. */
            private int call(int code, Parcel data, boolean returnsInt) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return returnsInt ? reply.readInt() : 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                return call(TRANSACTION_getState, obtain(), true);
            }

            @Override
            public void use(int profileId) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(profileId);
                call(TRANSACTION_use, data, false);
            }

            @Override
            public void registerCallback(IShadowsocksServiceCallback cb) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(cb == null ? null : cb.asBinder());
                call(TRANSACTION_registerCallback, data, false);
            }

            @Override
            public void unregisterCallback(IShadowsocksServiceCallback cb) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(cb == null ? null : cb.asBinder());
                call(TRANSACTION_unregisterCallback, data, false);
            }
        }
    }
}
