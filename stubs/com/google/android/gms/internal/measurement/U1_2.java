// Stand-in for the analytics (ad-measurement) SDK: the measurement job service; H is its completion handler.
package com.google.android.gms.internal.measurement;

public class U1_2 {
    public Object H;

    public U1_2(Object completionHandler) {
        this.H = completionHandler;
    }
}
