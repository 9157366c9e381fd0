// Stand-in for Play services' base service client: hands out the connected service.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class BaseGmsClient {
    public abstract IInterface getService();
}
