// Stand-in for the analytics (ad-measurement) SDK: a stored per-app config; q() is the size of its event-editing
// program (0 = none).
package com.google.android.gms.internal.measurement;

public class K0_2 {
    private final int programSize;

    public K0_2(int programSize) {
        this.programSize = programSize;
    }

    public int q() {
        return programSize;
    }
}
