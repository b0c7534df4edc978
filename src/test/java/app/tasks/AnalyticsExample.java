/*
 * A walk-through that drives TaskRunnable under Robolectric and prints what changed instead of
 * asserting. It inserts two upload_queue rows for the app: a batch row of type 0 and a linked row
 * of type 4. Two case-1 tasks then report a failed and then a successful upload, and the queue is
 * dumped before and after. Next it registers an E_2 editor with one rename and one created event
 * for the app, sends two _cmp events through case 3, and prints every event the pipeline
 * forwarded.
 */
package app.tasks;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Plays the SDK's part: queues a batch, reports its upload (case 1), edits a _cmp event (case 3).
// Run: mvn -q test -Dtest=AnalyticsExample
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    /**
     * Dumps rowId, upload_type and retry_count of every queued row, so the two printouts show the
     * retry count going up and the row going away.
     */
    static String rows(MeasurementController c) {
        return DatabaseUtils.dumpCursorToString(c.uploadQueue.getReadableDatabase()
                .rawQuery("SELECT rowId, upload_type, retry_count FROM upload_queue", null));
    }

    @Test
    public void run() {
        // Sends Robolectric's log output to stdout, so the tasks' log lines appear between the
        // dumps.
        ShadowLog.stream = System.out;
        AppMeasurementHost host = new AppMeasurementHost();
        MeasurementController controller = new MeasurementController(RuntimeEnvironment.getApplication(), host);
        EventPipeline pipeline = new EventPipeline(controller);
        AppInfo app = new AppInfo("pe.hf.lnmott", "main");
        ContentValues row = new ContentValues();
        row.put("app_id", app.appId);
        row.put("upload_uri", "https://sgtm.example/collect");
        row.put("upload_type", 0);
        long batch = controller.uploadQueue.getWritableDatabase().insert("upload_queue", null, row);
        row.put("upload_type", 4);
        long signal = controller.uploadQueue.getWritableDatabase().insert("upload_queue", null, row);
        System.out.println("queued: " + rows(controller));
        // Status 3 counts as a failure: the batch row's retry_count goes up and its upload URI
        // gets a backoff state.
        new TaskRunnable(pipeline, app, new BatchRecord(batch, 3, 0), 1).run();
        // Status 1 with the linked row deletes the batch row and turns the type-4 row into type 1.
        new TaskRunnable(pipeline, app, new BatchRecord(batch, 1, signal), 1).run();
        System.out.println("after: " + rows(controller));

        E_2 editor = new E_2();
        editor.renames.put("campaign_details", "campaign_seen");
        editor.createdEvents.put("campaign_details", List.of("first_campaign"));
        controller.configStore.eesConfigs.configs.put(app.appId, editor);
        controller.configStore.configsByApp.put(app.appId, new K0_2(1));
        Bundle params = new Bundle();
        params.putString("_cis", "google play");
        new TaskRunnable(pipeline, new AnalyticsEvent("_cmp", new EventParams(params), "auto", 1), app, 3).run();
        params.putString("_cis", "referrer API");
        // The two events differ only in _cis, which eventEditing in the test shows decides whether
        // _cmp is forwarded as _cmpx or kept as _cmp.
        new TaskRunnable(pipeline, new AnalyticsEvent("_cmp", new EventParams(params), "auto", 2), app, 3).run();
        for (AnalyticsEvent e : pipeline.forwarded) {
            System.out.println("forwarded: " + e);
        }
    }
}
