// Stand-in for the analytics (ad-measurement) SDK: the upload status of a queued batch, sent across the service boundary.
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchRecord implements Parcelable {
    public final long rowId;
    public final int uploadStatus;
    public final long signalRowId;

    public BatchRecord(long rowId, int uploadStatus, long signalRowId) {
        this.rowId = rowId;
        this.uploadStatus = uploadStatus;
        this.signalRowId = signalRowId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(rowId);
        out.writeInt(uploadStatus);
        out.writeLong(signalRowId);
    }
}
