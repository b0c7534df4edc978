/*
 * Exercises TaskRunnable's case numbers against a measurement controller built on the Robolectric
 * application. The cases covered are upload status reports (1), pending events and bundles (2, 5),
 * stored events (4), event editing (3), batch-status delivery (6), instance-id refresh (7, 8), and
 * the job, install-referrer, serial-executor and transport tasks (9, 0, 12, 16). Rows are written
 * straight into upload_queue and read back by rowId, and log lines are checked through the host
 * logger's writers. tearDown resets the static EES flag because eventEditing turns it on.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.*;

import com.google.android.gms.internal.measurement.*;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableAnalyticsTest {
    AppMeasurementHost host = new AppMeasurementHost();
    MeasurementController controller;
    EventPipeline pipeline;
    AppInfo app = new AppInfo("app1", "inst1");
    /**
     * All tasks log into this one info writer, so last(info) is the latest info line of the
     * running test.
     */
    LogWriter info = host.logger.infoLog;

    @Before
    public void setUp() {
        // A new controller and pipeline for each test keep queue rows and backoff state from
        // leaking between tests; the fields set at declaration are fresh too, because JUnit builds
        // a new test object for every method.
        controller = new MeasurementController(RuntimeEnvironment.getApplication(), host);
        pipeline = new EventPipeline(controller);
    }

    @After
    public void tearDown() {
        FeatureFlags.EES_FLAG.value = false;
    }

    /**
     * Every row gets creation_timestamp 1, so a larger value read back later shows that the row
     * was rewritten.
     */
    long row(int type) {
        ContentValues v = new ContentValues();
        v.put("app_id", "app1");
        v.put("upload_uri", "https://sgtm.test/c");
        v.put("upload_type", type);
        v.put("creation_timestamp", 1L);
        return controller.uploadQueue.getWritableDatabase().insert("upload_queue", null, v);
    }

    // {upload_type, retry_count, creation_timestamp} of a row, or null when it is gone.
    long[] get(long rowId) {
        try (Cursor c = controller.uploadQueue.getReadableDatabase().rawQuery(
                "SELECT upload_type, retry_count, creation_timestamp FROM upload_queue WHERE rowId=?", new String[]{"" + rowId})) {
            return c.moveToFirst() ? new long[]{c.getLong(0), c.getLong(1), c.getLong(2)} : null;
        }
    }

    /**
     * Reports a status for rowId through case 1; signalRowId names the linked row to release, and
     * 0 means none.
     */
    void batch(long rowId, int status, long signalRowId) {
        new TaskRunnable(pipeline, app, new BatchRecord(rowId, status, signalRowId), 1).run();
    }

    /**
     * Expects at least one logged line; an empty writer throws.
     */
    String last(LogWriter w) {
        return w.lines.get(w.lines.size() - 1);
    }

    @Test
    public void successfulUploadDeletesRowAndReleasesLinkedRow() {
        // notPending is reported on only at the end, with r1 as its linked row after r1 has
        // already been deleted.
        long r1 = row(0), linked = row(4), r2 = row(0), notPending = row(0);
        controller.backoffStates.put("https://sgtm.test/c", new BackoffState(controller));
        // A success deletes r1, turns the linked type-4 row into type 1 with a new timestamp, and
        // clears every backoff state.
        batch(r1, 1, linked);
        assertNull(get(r1));
        assertEquals(1, get(linked)[0]);
        assertTrue(get(linked)[2] > 1);
        assertTrue(controller.backoffStates.isEmpty());
        assertEquals("[sgtm] queued Google Signal batch updated. appId, signalRowId: app1, " + linked, last(info));
        // With no linked row, only the deletion is logged.
        batch(r2, 1, 0);
        assertNull(get(r2));
        assertEquals("[sgtm] queued batch deleted after successful client upload. appId, rowId: app1, " + r2, last(info));
        // The linked id is r1, which is already gone, so the update finds no row and only warns.
        batch(notPending, 1, r1);
        assertEquals("Google Signal pending batch not updated. appId, rowId: app1, " + r1, last(host.logger.warningLog));
    }

    @Test
    public void failedUploadBacksOffAndCountsRetries() {
        long r = row(0);
        // The first failure backs off by about 30 s (the log shows 29 or 30 depending on rounding)
        // and sets retry_count to 1.
        batch(r, 3, 0);
        BackoffState state = (BackoffState) controller.backoffStates.get("https://sgtm.test/c");
        long firstRetry = state.nextRetryTime;
        assertEquals(1, state.failures);
        assertEquals(1, get(r)[1]);
        assertTrue(info.lines.get(0).matches(".*nextRetryInSeconds: app1, https://sgtm.test/c, (29|30)"));
        // A second failure pushes nextRetryTime at least 30 s past the first one.
        batch(r, 3, 0);
        assertEquals(2, state.failures);
        assertTrue(state.nextRetryTime >= firstRetry + 30000);
        // Status 2 still raises retry_count, to 3, but leaves the backoff failure count at 2.
        batch(r, 2, 0);
        assertEquals(2, state.failures);
        assertEquals(3, get(r)[1]);
        // An unknown rowId changes nothing and only warns.
        batch(999, 1, 0);
        assertEquals("[sgtm] Queued batch doesn't exist. appId, rowId: app1, 999", last(host.logger.warningLog));
    }

    @Test
    public void batchStatusGoesThroughUploadService() {
        List<BatchRecord> updates = new ArrayList<>();
        // This service returns no instance id and records every status update it receives.
        BatchUploader uploader = new BatchUploader(host, new UploadService() {
            public String fetchInstanceId(AppInfo a) { return null; }
            public void updateStatus(AppInfo a, BatchRecord r) { updates.add(r); }
        });
        BatchRecord record = new BatchRecord(5, 1, 0);
        // Case 6 hands the record to the service unchanged and stamps lastUploadTime.
        new TaskRunnable(uploader, app, record, 6).run();
        assertEquals(List.of(record), updates);
        assertTrue(uploader.lastUploadTime > 0);
        // With no service the record is dropped and an error is logged, and updates stays at one
        // entry.
        uploader.uploadService = null;
        new TaskRunnable(uploader, app, record, 6).run();
        assertEquals(1, updates.size());
        assertEquals("[sgtm] Discarding data. Failed to update batch upload status.", last(host.logger.errorLog));
    }

    @Test
    public void pendingEventsAndBundlesAreSentOrQueued() {
        // Suppliers that return null make an item wait: such items are queued, and the others are
        // sent.
        PendingEvent ready = new PendingEvent(() -> "v"), waiting = new PendingEvent(() -> null);
        PendingBundle bundle = new PendingBundle("k", () -> "v"), later = new PendingBundle("k2", () -> null);
        AnalyticsEvent event = new AnalyticsEvent("_e", new EventParams(new Bundle()), "app", 1);
        new TaskRunnable(pipeline, ready, app, 2).run();
        new TaskRunnable(pipeline, waiting, app, 2).run();
        new TaskRunnable(pipeline, bundle, app, 5).run();
        new TaskRunnable(pipeline, later, app, 5).run();
        new TaskRunnable(pipeline, event, "app1", 4).run();
        assertEquals(List.of(ready, bundle), controller.sent);
        // A waiting event is queued as the object itself, a waiting bundle by its key.
        assertEquals(List.of(waiting, "k2"), controller.queued);
        // Case 4 stores the event under the app id string it is given.
        assertEquals(List.of(event), controller.stored.get("app1"));
    }

    /**
     * Sends one event with the given _cis and timestamp 7 through case 3; whatever comes out is
     * added to pipeline.forwarded.
     */
    AnalyticsEvent event(String name, String cis) {
        Bundle b = new Bundle();
        b.putString("_cis", cis);
        AnalyticsEvent e = new AnalyticsEvent(name, new EventParams(b), "auto", 7);
        new TaskRunnable(pipeline, e, app, 3).run();
        return e;
    }

    /**
     * Returns the forwarded names and clears the list, so each check sees only the events since
     * the previous call.
     */
    List<String> names() {
        List<String> n = new ArrayList<>();
        for (AnalyticsEvent e : pipeline.forwarded) n.add(e.name);
        pipeline.forwarded.clear();
        return n;
    }

    @Test
    public void eventEditing() {
        AnalyticsEvent cmp = event("_cmp", "referrer API");
        // The renamed event keeps the same params object rather than a copy.
        assertEquals("_cmpx", pipeline.forwarded.get(0).name);
        assertSame(cmp.params, pipeline.forwarded.get(0).params);
        event("_cmp", "google play");
        assertEquals(List.of("_cmpx", "_cmp"), names());
        E_2 editor = new E_2();
        editor.renames.put("session_start", "session_begin");
        editor.createdEvents.put("user_engagement", List.of("first_engagement", "engaged"));
        ConfigStore store = controller.configStore;
        store.eesConfigs.configs.put("app1", editor);
        // With the same editor registered, K0_2(0) leaves _s as it is, while K0_2(3) forwards it
        // as session_begin.
        store.configsByApp.put("app1", new K0_2(0));
        event("_s", "x");
        store.configsByApp.put("app1", new K0_2(3));
        event("_s", "x");
        assertEquals(List.of("_s", "session_begin"), names());
        store.configsByApp.clear();
        // With no per-app config but the flag on, _e is forwarded unchanged and followed by the
        // editor's two created events, which carry the source event's timestamp 7.
        FeatureFlags.EES_FLAG.value = true;
        AnalyticsEvent e = event("_e", "x");
        assertSame(e, pipeline.forwarded.get(0));
        assertEquals(7, pipeline.forwarded.get(2).timestamp);
        // _vs gets no created events and is logged as not edited.
        event("_vs", "x");
        assertEquals(List.of("_e", "first_engagement", "engaged", "_vs"), names());
        assertEquals("EES was not applied to event: _vs", last(info));
    }

    @Test
    public void instanceIdFollowsConsent() throws Exception {
        String[] id = {"id-1"};
        BatchUploader uploader = new BatchUploader(host, new UploadService() {
            public String fetchInstanceId(AppInfo a) { return id[0]; }
            public void updateStatus(AppInfo a, BatchRecord r) {}
        });
        AtomicReference<String> ref = new AtomicReference<>();
        Object[] woken = new Object[1];
        // The waiter blocks on ref's monitor; case 7 must notify it after setting ref, otherwise
        // join times out and woken[0] stays null.
        Thread waiter = new Thread(() -> {
            synchronized (ref) {
                try { ref.wait(); } catch (InterruptedException ignored) { }
                woken[0] = ref.get();
            }
        });
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.sleep(5);
        new TaskRunnable(uploader, ref, app, 7).run();
        waiter.join(5000);
        assertEquals("id-1", woken[0]);
        // The fetched id is also stored in the app id store and in the consent store's instance id
        // store.
        assertEquals("id-1", host.appIdStore.value.get());
        assertEquals("id-1", host.consentStore.instanceIdStore.value);
        List<String> responses = new ArrayList<>();
        M_2 callback = responses::add;
        // When the service returns null, case 8 keeps the stored id and still calls back with
        // null.
        id[0] = null;
        new TaskRunnable(uploader, app, callback, 8).run();
        assertEquals("id-1", host.consentStore.instanceIdStore.value);
        // With every consent revoked, even a new id clears both stores.
        host.consentStore.getConsentSettings().granted.clear();
        id[0] = "id-2";
        new TaskRunnable(uploader, app, callback, 8).run();
        assertNull(host.appIdStore.value.get());
        assertNull(host.consentStore.instanceIdStore.value);
        assertEquals(Arrays.asList(null, null), responses);
        // Run again with consent revoked, case 7 overwrites a stale value in ref with null.
        ref.set("old");
        new TaskRunnable(uploader, ref, app, 7).run();
        assertNull(ref.get());
    }

    @Test
    public void jobReferrerSerialAndTransportTasks() throws Exception {
        JobParameters[] done = new JobParameters[1];
        // A JobParameters read from an empty Parcel is enough here, because the check compares
        // identity only.
        JobParameters params = JobParameters.CREATOR.createFromParcel(Parcel.obtain());
        // Case 9 passes the same params on to the completion handler and logs that the request was
        // processed.
        new TaskRunnable(new U1_2((JobCompletionHandler) p -> done[0] = p), host.logger, params, 9).run();
        assertSame(params, done[0]);
        assertEquals("AppMeasurementJobService processed last upload request.", last(info));

        Bundle[] request = new Bundle[1];
        // The Binder checks the interface descriptor and keeps the Bundle the call carried; its
        // reply makes the client log a null response.
        Binder service = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(z_2.DESCRIPTOR);
                request[0] = (Bundle) y_2.a(data, Bundle.CREATOR);
                reply.writeNoException();
                y_2.c(reply, null);
                return true;
            }
        };
        ReferrerRequest referrer = new ReferrerRequest("pe.hf.lnmott", new ReferrerConnection(host));
        // Case 0 sends the package name, logs the null response and then fails with
        // IllegalStateException on the client side.
        Exception end = assertThrows(IllegalStateException.class, new TaskRunnable(referrer, new z_2(service), (Object) null, 0)::run);
        assertEquals("Unexpected call on client side", end.getMessage());
        assertEquals("pe.hf.lnmott", request[0].getString("package_name"));
        assertEquals("Install Referrer Service returned a null response", last(host.logger.errorLog));

        rpc.SerialExecutor executor = new rpc.SerialExecutor();
        List<String> order = new ArrayList<>();
        // The serial task has already run by the time run() returns.
        new TaskRunnable(executor, new rpc.SerialTask(() -> order.add("a")), (Object) null, 12).run();
        assertEquals(List.of("a"), order);

        transport.ClientTransport transport = new transport.ClientTransport();
        // Case 16 with a zero-count latch may throw NullPointerException; either way the transport
        // keeps that exception as its failure.
        try {
            new TaskRunnable(transport, new CountDownLatch(0), (Object) null, 16).run();
        } catch (NullPointerException ignored) {
        }
        assertTrue(transport.failure instanceof NullPointerException);
    }
}
