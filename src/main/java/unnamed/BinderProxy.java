/*
 * Exposes whatever IBinder is stored in the public field as an IInterface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements IInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
