// Stand-in for the analytics (ad-measurement) SDK: the upload queue, a real SQLite table upload_queue.
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UploadQueueStore extends SQLiteOpenHelper {
    public final Object host;

    public UploadQueueStore(Context context, AppMeasurementHost host) {
        super(context, "measurement_queue.db", null, 1);
        this.host = host;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE upload_queue (rowId INTEGER PRIMARY KEY, app_id TEXT NOT NULL, measurement_batch BLOB,"
                + " upload_uri TEXT, upload_headers TEXT, upload_type INTEGER, retry_count INTEGER DEFAULT 0,"
                + " creation_timestamp INTEGER, associated_row_id INTEGER, last_upload_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void checkReady() {
        AppMeasurementHost.checkInitialized(host);
    }

    // Opens the database (creating the table on first use).
    public void checkOpen() {
        getWritableDatabase();
    }

    public MeasurementBatch buildBatch(String appId, long rowId, byte[] batch, String uploadUri, String headers, int uploadType,
            int retryCount, long creationTime, long associatedRowId, long lastUploadTime) {
        return new MeasurementBatch(uploadUri);
    }

    public void deleteBatch(Long rowId) {
        getWritableDatabase().delete("upload_queue", "rowId=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(Long rowId) {
        getWritableDatabase().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowId=?", new Object[]{rowId});
    }
}
