/*
 * Defines a Binder interface that carries ad load results across processes. onAdLoaded delivers
 * the response, helper data and extension, and onAdError delivers the error result and extension.
 * asInterface returns the local object when the binder lives in the same process. Otherwise it
 * returns a proxy that writes the arguments into a Parcel and sends them by transaction code. The
 * stub's onTransact reads them back in the same order and calls the matching method on the
 * receiving side, so both sides must keep the codes, descriptor and argument order identical.
 */
package com.ixtavio.mobad.core.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.model.utils.AdHelper;

public interface AdLoadCallback extends IInterface {

    void onAdLoaded(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extend) throws RemoteException;

    void onAdError(ResultData resultData, OnLoadExt extend) throws RemoteException;

    abstract class AdLoadCallbackStub extends Binder implements AdLoadCallback {

        /**
         * Registers this object under the descriptor so that queryLocalInterface in the same
         * process finds it and no proxy is needed.
         */
        public AdLoadCallbackStub() {
            this.attachInterface(this, "com.ixtavio.mobad.core.callback.AdLoadCallback");
        }

        public static AdLoadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.ixtavio.mobad.core.callback.AdLoadCallback");
                // A local object is returned directly so calls skip marshalling; any other binder
                // is wrapped in a proxy.
                return iInterface != null && iInterface instanceof AdLoadCallback ? (AdLoadCallback)iInterface : new AdLoadCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard descriptor query, which lets a caller check which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.ixtavio.mobad.core.callback.AdLoadCallback");
                    return true;
                case 1:
                    // Throws SecurityException if the interface token written by the proxy does
                    // not match this descriptor.
                    data.enforceInterface("com.ixtavio.mobad.core.callback.AdLoadCallback");
                    CoreAdResponse _item1 = null;
                    // Each argument is preceded by an int flag written by the proxy: 0 means null,
                    // anything else means a parcelled object follows.
                    if (data.readInt() != 0) {
                        _item1 = CoreAdResponse.CREATOR.createFromParcel(data);
                    }

                    AdHelper.AdHelperData _item2 = null;
                    if (data.readInt() != 0) {
                        _item2 = AdHelper.AdHelperData.CREATOR.createFromParcel(data);
                    }

                    OnLoadExt _item3 = null;
                    if (data.readInt() != 0) {
                        _item3 = OnLoadExt.CREATOR.createFromParcel(data);
                    }

                    this.onAdLoaded(_item1, _item2, _item3);
                    // Marks the reply as successful, so readException on the proxy side returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.ixtavio.mobad.core.callback.AdLoadCallback");
                    ResultData _item4 = null;
                    if (data.readInt() != 0) {
                        _item4 = ResultData.CREATOR.createFromParcel(data);
                    }

                    OnLoadExt _item5 = null;
                    if (data.readInt() != 0) {
                        _item5 = OnLoadExt.CREATOR.createFromParcel(data);
                    }

                    this.onAdError(_item4, _item5);
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes go to Binder, which handles system transactions and returns
                    // false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of a remote callback: each method marshals its arguments and blocks on the
         * remote transaction.
         */
        public static class AdLoadCallbackProxy implements AdLoadCallback {
            private IBinder remote;

            public AdLoadCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onAdLoaded(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extend) throws RemoteException {
                // Parcels come from a shared pool and are returned in the finally block even when
                // the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ixtavio.mobad.core.callback.AdLoadCallback");
                    // Writes 1 followed by the object, or only 0 for null, matching the flag
                    // checks in onTransact.
                    if (coreAdResponse != null) {
                        _data.writeInt(1);
                        coreAdResponse.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (adHelperData != null) {
                        _data.writeInt(1);
                        adHelperData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (extend != null) {
                        _data.writeInt(1);
                        extend.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 makes this a two-way call, so it waits until the remote onAdLoaded
                    // has returned.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onAdError(ResultData resultData, OnLoadExt extend) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ixtavio.mobad.core.callback.AdLoadCallback");
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (extend != null) {
                        _data.writeInt(1);
                        extend.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 2 selects onAdError in the stub's onTransact.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy, so the callback can be passed on to
                // another process.
                return this.remote;
            }
        }
    }
}
