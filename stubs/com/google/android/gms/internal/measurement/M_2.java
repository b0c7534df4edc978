// Stand-in for the analytics (ad-measurement) SDK: the callback that receives a string result.
package com.google.android.gms.internal.measurement;

public interface M_2 {
    void onResponse(String value);
}
