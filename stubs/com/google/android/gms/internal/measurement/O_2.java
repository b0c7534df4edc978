// Stand-in for the analytics (ad-measurement) SDK: an event-editing failure.
package com.google.android.gms.internal.measurement;

public class O_2 extends Exception {
}
