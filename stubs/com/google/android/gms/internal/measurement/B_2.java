// Stand-in for the analytics (ad-measurement) SDK: the install referrer service interface.
package com.google.android.gms.internal.measurement;

public interface B_2 {
}
