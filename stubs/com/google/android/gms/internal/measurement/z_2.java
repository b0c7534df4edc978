// Stand-in for the analytics (ad-measurement) SDK: the binder proxy of the install referrer service.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class z_2 extends com.google.android.gms.internal.ads.y5_2 implements B_2 {
    public static final String DESCRIPTOR = "app.referrer.IInstallReferrerService";

    public z_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
