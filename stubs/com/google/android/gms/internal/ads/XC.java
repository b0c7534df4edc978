// Stand-in for the analytics (ad-measurement) SDK: the result holder of an event edit: I = event after editing,
// K = original event, J = list of created events.
package com.google.android.gms.internal.ads;

public class XC {
    public Object I;
    public Object K;
    public Object J;
}
