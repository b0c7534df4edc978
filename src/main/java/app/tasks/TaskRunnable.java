/*
 * Runs one of many unrelated background jobs, picked by taskType in run(). The jobs cover
 * measurement-pipeline work (install referrer query, upload-queue results, event
 * send/queue/edit/persist, app instance id fetch, job completion), RPC and transport dispatch, and
 * app screens loading device id, series, category and live lists. Both constructors only store
 * three untyped arguments, and each case casts them to the types it expects, so callers must fill
 * the slots to match the chosen taskType. Measurement cases run a thread check before touching
 * controller state. Loader cases fill caller-owned arrays or lists and then post a follow-up to
 * the UI thread with runOnUiThread.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.ads.XC;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.android.gms.internal.measurement.p2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import pe.hf.lnmott.CategoriesActivity;
import pe.hf.lnmott.util.Config;

// A Runnable for several unrelated background tasks. The task is chosen by
// taskType; the three object fields carry that task's arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and toString(). Values 0 to 20 have their own cases; any other
     * value falls to default, which loads the live-channel list.
     */
    public final int taskType;
    /**
     * Meaning differs per task. For example, it is an EventPipeline in case 1, an AtomicReference
     * in case 7, an AppInfo in case 8 and a one-element ArrayList array in case 19.
     */
    public final Object primary;
    /**
     * Often an AppInfo for measurement tasks, or an output container for loader tasks. In case 12
     * it is the Runnable that toString() labels.
     */
    public final Object secondary;
    /**
     * For most measurement cases this holds the owning pipeline or uploader, and for loader cases
     * the screen or activity being filled.
     */
    public final Object tertiary;

    /**
     * Overload resolution picks this form whenever the third argument's static type is Parcelable,
     * because it is more specific than Object. Arguments then map in order to primary, secondary
     * and tertiary, unlike the other constructor, which rotates them.
     */
    public TaskRunnable(Object primary, Object secondary, Parcelable tertiary, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    // Here the first argument becomes tertiary.
    public TaskRunnable(Object tertiary, Object primary, Object secondary, int taskType) {
        // With this form, new TaskRunnable(a, b, c, t) gives tertiary=a, primary=b and
        // secondary=c. Building a task with the wrong form swaps slots silently, and the mistake
        // only surfaces later as a ClassCastException in run().
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void run() {
        // Each case reads the three slots as different types. An unlisted taskType still runs the
        // default branch, so a mistyped code leads to casts against the live-list types rather
        // than doing nothing.
        switch (taskType) {
            case 0:
                retrieveInstallReferrer();
                // retrieveInstallReferrer ends every path with a throw, so control never reaches
                // this statement through a normal return.
                throw null;
            case 1:
                processQueuedBatch();
                return;
            case 2:
                dispatchUpload();
                return;
            case 3:
                applyEventEditing();
                return;
            case 4:
                storeEvent();
                return;
            case 5: {
                // Works like dispatchUpload except that primary is the PendingBundle itself. A
                // non-null resolved value sends the bundle now; null queues it under the bundle's
                // key for later.
                EventPipeline pipeline = (EventPipeline) this.tertiary;
                // The controller's thread check runs before resolve() and before any send or queue
                // call.
                pipeline.controller.checkThread();
                PendingBundle pendingBundle = (PendingBundle) this.primary;
                Object value = pendingBundle.resolve();
                Object appInfo = this.secondary;
                MeasurementController controller = pipeline.controller;
                if (value != null) {
                    controller.sendBundle(pendingBundle, (AppInfo) appInfo);
                    return;
                } else {
                    controller.queueBundle(pendingBundle.key, (AppInfo) appInfo);
                    return;
                }
            }
            case 6:
                updateBatchStatus();
                return;
            case 7: {
                // AtomicReference-based synchronization: set result, then notify.
                AtomicReference ref = (AtomicReference) this.primary;
                // All work happens while holding ref's monitor. That makes the notify() in finally
                // legal, since notify without the monitor throws IllegalMonitorStateException, and
                // a thread waiting on ref wakes only after the result is settled.
                synchronized (ref) {
                    try {
                        BatchUploader uploader = (BatchUploader) this.tertiary;
                        AppMeasurementHost host = (AppMeasurementHost) uploader.host;
                        ConsentStore consentStore = host.consentStore;
                        AppMeasurementHost.checkInitialized(consentStore);
                        // Without ANALYTICS_STORAGE consent, no service call is made and both
                        // cached ids are cleared.
                        if (consentStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            UploadService service = uploader.uploadService;
                            if (service == null) {
                                EventLogger eventLogger = host.logger;
                                AppMeasurementHost.checkComponent(eventLogger);
                                eventLogger.errorLog.log("Failed to get app instance id");
                            } else {
                                AppInfo appInfo = (AppInfo) this.secondary;
                                preconditions.Checks.requireNotNull(appInfo);
                                // The fetched id, which may be null, is published in ref before it
                                // is cached. If fetchInstanceId throws RemoteException, ref keeps
                                // whatever value it held before.
                                ref.set(service.fetchInstanceId(appInfo));
                                String instanceId = (String) ref.get();
                                // Only a non-null id overwrites the two caches. A null result
                                // leaves the earlier cached ids in place.
                                if (instanceId != null) {
                                    AppIdStore appIdStore = ((AppMeasurementHost) uploader.host).appIdStore;
                                    AppMeasurementHost.checkStarted(appIdStore);
                                    appIdStore.value.set(instanceId);
                                    ConsentStore consentStore2 = host.consentStore;
                                    AppMeasurementHost.checkInitialized(consentStore2);
                                    consentStore2.instanceIdStore.setValue(instanceId);
                                }
                                // Runs after every call to the service that returns without an
                                // exception, whether or not the id came back null.
                                uploader.markUploaded();
                            }
                        } else {
                            EventLogger eventLogger = host.logger;
                            AppMeasurementHost.checkComponent(eventLogger);
                            eventLogger.verboseLog.log("Analytics storage consent denied; will not get app instance id");
                            AppIdStore appIdStore2 = ((AppMeasurementHost) uploader.host).appIdStore;
                            AppMeasurementHost.checkStarted(appIdStore2);
                            appIdStore2.value.set(null);
                            ConsentStore consentStore2 = host.consentStore;
                            AppMeasurementHost.checkInitialized(consentStore2);
                            consentStore2.instanceIdStore.setValue(null);
                            // A waiter on ref then reads null, matching the cleared caches.
                            ref.set(null);
                        }
                    } catch (RemoteException remoteException) {
                        EventLogger eventLogger2 = ((AppMeasurementHost) ((BatchUploader) this.tertiary).host).logger;
                        AppMeasurementHost.checkComponent(eventLogger2);
                        eventLogger2.errorLog.log(remoteException, "Failed to get app instance id");
                    } finally {
                        // Runs on every exit, including RemoteException and unchecked exceptions,
                        // so no waiter is left blocked. An unchecked exception still propagates
                        // after the notify.
                        ref.notify();
                    }
                }
                return;
            }
            case 8: {
                // App instance id retrieval; the result (or null) is always sent back.
                String resultId = null;
                try {
                    BatchUploader uploader = (BatchUploader) this.tertiary;
                    AppMeasurementHost host = (AppMeasurementHost) uploader.host;
                    ConsentStore consentStore = host.consentStore;
                    AppMeasurementHost.checkInitialized(consentStore);
                    boolean granted = consentStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE);
                    ConsentStore consentStore2 = host.consentStore;
                    EventLogger eventLogger = host.logger;
                    if (!granted) {
                        AppMeasurementHost.checkComponent(eventLogger);
                        eventLogger.verboseLog.log("Analytics storage consent denied; will not get app instance id");
                        AppIdStore appIdStore3 = ((AppMeasurementHost) uploader.host).appIdStore;
                        AppMeasurementHost.checkStarted(appIdStore3);
                        appIdStore3.value.set(null);
                        AppMeasurementHost.checkInitialized(consentStore2);
                        consentStore2.instanceIdStore.setValue(null);
                    } else {
                        UploadService service2 = uploader.uploadService;
                        if (service2 == null) {
                            AppMeasurementHost.checkComponent(eventLogger);
                            eventLogger.errorLog.log("Failed to get app instance id");
                        } else {
                            AppInfo appInfo2 = (AppInfo) this.primary;
                            preconditions.Checks.requireNotNull(appInfo2);
                            resultId = service2.fetchInstanceId(appInfo2);
                            if (resultId != null) {
                                AppIdStore appIdStore4 = ((AppMeasurementHost) uploader.host).appIdStore;
                                AppMeasurementHost.checkStarted(appIdStore4);
                                appIdStore4.value.set(resultId);
                                AppMeasurementHost.checkInitialized(consentStore2);
                                consentStore2.instanceIdStore.setValue(resultId);
                            }
                            // Skipped on the consent-denied and missing-service paths and when
                            // RemoteException occurs; otherwise it follows the fetch whatever id
                            // came back.
                            uploader.markUploaded();
                        }
                    }
                } catch (RemoteException remoteException2) {
                    EventLogger eventLogger3 = ((AppMeasurementHost) ((BatchUploader) this.tertiary).host).logger;
                    AppMeasurementHost.checkComponent(eventLogger3);
                    eventLogger3.errorLog.log(remoteException2, "Failed to get app instance id");
                } finally {
                    // The finally block guarantees that the callback in secondary gets exactly one
                    // response, the id or null, on every exit from the try.
                    com.google.android.gms.internal.measurement.M_2 callback = (com.google.android.gms.internal.measurement.M_2) this.secondary;
                    BatchUploader uploader2 = (BatchUploader) this.tertiary;
                    ResponseSender responseSender = ((AppMeasurementHost) uploader2.host).responseSender;
                    AppMeasurementHost.checkInitialized(responseSender);
                    responseSender.sendResponse(resultId, callback);
                }
                return;
            }
            case 9: {
                // Slots are primary as the job service, secondary as its logger and tertiary as
                // the JobParameters being completed. The info line is logged before completion is
                // reported.
                U1_2 jobService = (U1_2) this.primary;
                EventLogger eventLogger4 = (EventLogger) this.secondary;
                JobParameters params = (JobParameters) this.tertiary;
                eventLogger4.infoLog.log("AppMeasurementJobService processed last upload request.");
                ((JobCompletionHandler) jobService.H).onJobComplete(params);
                return;
            }
            case 10:
                // Case 10 only casts tertiary, and only when secondary is a non-null View.
                // getClass() throws NullPointerException if tertiary is null; otherwise nothing
                // else happens.
                if ((View) this.secondary != null) {
                    ((views.ViewTarget) this.tertiary).getClass();
                }
                return;
            case 11:
                ((callbacks.PendingCallback) this.tertiary).getClass();
                return;
            case 12:
                ((rpc.SerialExecutor) this.tertiary).execute((rpc.SerialTask) this.primary);
                return;
            case 13:
                ((rpcinternal.PendingStreamTask) this.tertiary).getClass();
                // Cases 13, 14, 15 and 17 check the type of tertiary and then always end by
                // throwing NullPointerException.
                throw null;
            case 14:
                ((rpcinternal.CallTask) this.tertiary).getClass();
                throw null;
            case 15:
                ((rpcinternal.StreamTask) this.tertiary).getClass();
                throw null;
            case 16:
                // awaitAndReportError never returns normally, so this return is never reached.
                awaitAndReportError();
                return;
            case 17:
                ((buffers.BufferStream) this.tertiary).getClass();
                throw null;
            case 18: {
                // primary and secondary are one-element arrays used as out-parameters shared with
                // the caller, which can read the resolved info and id after this runs.
                final deviceid.DeviceIdInfo[] advertInfo = (deviceid.DeviceIdInfo[]) this.primary;
                final String[] deviceIdRef = (String[]) this.secondary;
                final CategoriesActivity categoriesActivity = (CategoriesActivity) this.tertiary;
                try {
                    // advertInfo[0] is only assigned when getInfo succeeds. On the three caught
                    // failures it keeps its old value.
                    advertInfo[0] = deviceid.DeviceIdClient.getInfo(categoriesActivity.context);
                    deviceIdRef[0] = advertInfo[0].id;
                    categoriesActivity.setDeviceId(deviceIdRef[0]);
                } catch (IOException | playservices.ServicesUnavailableException | playservices.ServicesRepairableException e) {
                    // Use shared prefs
                    deviceIdRef[0] = categoriesActivity.preferences.getString("did", null);
                    categoriesActivity.setDeviceId(deviceIdRef[0]); // Update device id variable
                }
                return;
            }
            case 19: {
                // Loads series in "ASC" order for the string returned by Aw.I().c with key
                // ORT_PROFILE_ID, keeps the raw list in seriesTemp[0], and turns each SeriesItem
                // into a HashMap whose keys match the item's fields.
                ArrayList[] seriesTemp = (ArrayList[]) this.primary;
                screens.CategoryScreen screen = (screens.CategoryScreen) this.tertiary;
                data.Database database = screen.database;
                seriesTemp[0] = database.getSeriesCategories("ASC", Aw.I().c("ORT_PROFILE_ID", ""));
                for (int i = 0; i < seriesTemp[0].size(); i++) {
                    // Rows are appended to the list in secondary, which is not cleared first, so
                    // running this task twice on the same list duplicates every row.
                    HashMap item = new HashMap<>();
                    item.put("num", ((models.SeriesItem) seriesTemp[0].get(i)).num);
                    item.put("name", ((models.SeriesItem) seriesTemp[0].get(i)).name);
                    item.put("series_id", ((models.SeriesItem) seriesTemp[0].get(i)).seriesId);
                    item.put("cover", ((models.SeriesItem) seriesTemp[0].get(i)).cover);
                    item.put("plot", ((models.SeriesItem) seriesTemp[0].get(i)).plot);
                    item.put("cast", ((models.SeriesItem) seriesTemp[0].get(i)).cast);
                    item.put("director", ((models.SeriesItem) seriesTemp[0].get(i)).director);
                    item.put("genre", ((models.SeriesItem) seriesTemp[0].get(i)).genre);
                    item.put("releaseDate", ((models.SeriesItem) seriesTemp[0].get(i)).releaseDate);
                    item.put("last_modified", ((models.SeriesItem) seriesTemp[0].get(i)).lastModified);
                    item.put("rating", ((models.SeriesItem) seriesTemp[0].get(i)).rating);
                    item.put("rating_5based", ((models.SeriesItem) seriesTemp[0].get(i)).rating5based);
                    item.put("backdrop_path", ((models.SeriesItem) seriesTemp[0].get(i)).backdropPath);
                    item.put("youtube_trailer", ((models.SeriesItem) seriesTemp[0].get(i)).youtubeTrailer);
                    item.put("episode_run_time", ((models.SeriesItem) seriesTemp[0].get(i)).episodeRunTime);
                    item.put("category_id", ((models.SeriesItem) seriesTemp[0].get(i)).categoryId);
                    ((ArrayList) this.secondary).add(item);
                }
                if (screen.getActivity() != null) {
                    // Skipped when getActivity() returns null. The data is still filled in, but no
                    // UI follow-up is posted.
                    screen.getActivity().runOnUiThread(new com.google.android.gms.internal.cast.X_2(this, 17));
                }
                return;
            }
            case 20: {
                screens.CategoryScreen screen = (screens.CategoryScreen) this.tertiary;
                // The branch follows screen.filterType. A value other than search, all, fav or
                // continue changes nothing here but still posts the UI follow-up below.
                if (screen.filterType.equals("search")) {
                    HashMap hashMap2 = transport.MapBuilder.hashMapOf("category_name", "SEARCH RESULT", "category_id", "0000000");
                    hashMap2.put("parent_id", "0");
                    screen.categories.add(hashMap2);
                    // Search text comes from primary. The JSON string is kept on the screen and
                    // also parsed into secondary[0].
                    screen.searchCategoriesJson = p2_2.d(screen.getContext(), true, (String) this.primary, "NEW", "0", "0");
                    JSONArray[] jArr = (JSONArray[]) this.secondary;
                    jArr[0] = new JSONArray(screen.searchCategoriesJson);
                } else if (screen.filterType.equals("all")) {
                    Context context = screen.getContext();
                    data.Database db = new data.Database(context);
                    data.ParentalFlags flags = new data.ParentalFlags(context, 1);
                    data.ParentalFlags fav = new data.ParentalFlags(context, 0);
                    SharedPreferences ortSettings = context.getSharedPreferences("pe.hf.lnmott", 0);
                    // filterStatus becomes "Yes" only when Config.filterMode is "no" and the
                    // stored filter_status is set to something other than "No", "" or "null". For
                    // example, filter_status "Yes" gives "Yes". A missing key returns the default
                    // "No", which stops the check before the null-default reads run.
                    boolean filterModeOff = Config.filterMode.equals("no");
                    String filterStatus = "No";
                    if (filterModeOff && (!ortSettings.getString("filter_status", "No").equals("No")
                            && !ortSettings.getString("filter_status", null).equals("")
                            && !ortSettings.getString("filter_status", null).equals("null"))) {
                        filterStatus = "Yes";
                    }
                    ArrayList allCategories = db.getSeriesList();
                    ArrayList allArray = new ArrayList<>();
                    // Only categories with at least one series are kept, and each kept name gets
                    // its count appended. For example, "Drama" with 4 series becomes "Drama (4)".
                    for (int i = 0; i < allCategories.size(); i++) {
                        int count = db.countSeries("SERIES", ((models.CategoryItem) allCategories.get(i)).categoryId);
                        if (count >= 1) {
                            // When c0_2.A returns true for ORT_PARENTAL_CONTROL_STATUS, categories
                            // whose parental flag is "yes" are dropped first. The favourite filter
                            // then applies in the same way as in the unlocked branches.
                            if (com.google.android.gms.internal.pal.c0_2.A("ORT_PARENTAL_CONTROL_STATUS", "locked", "locked")) {
                                if (!flags.getParentalFlag(((models.CategoryItem) allCategories.get(i)).categoryId, "SERIES", Aw.I().c("ORT_PROFILE_ID", ""))
                                        .equals("yes")) {
                                    // With filterStatus "Yes", a category is kept only if its
                                    // favourite flag, looked up by category name rather than id,
                                    // is "yes".
                                    if (filterStatus.equals("Yes")) {
                                        if (fav.getFlag(((models.CategoryItem) allCategories.get(i)).categoryName, "SERIES").equals("yes")) {
                                            HashMap item = new HashMap<>();
                                            item.put("category_id", ((models.CategoryItem) allCategories.get(i)).categoryId);
                                            item.put("category_name", ((models.CategoryItem) allCategories.get(i)).categoryName + " (" + String.valueOf(count) + ")");
                                            item.put("parent_id", ((models.CategoryItem) allCategories.get(i)).parentId);
                                            allArray.add(item);
                                        }
                                    } else {
                                        HashMap item2 = new HashMap<>();
                                        item2.put("category_id", ((models.CategoryItem) allCategories.get(i)).categoryId);
                                        item2.put("category_name", ((models.CategoryItem) allCategories.get(i)).categoryName + " (" + String.valueOf(count) + ")");
                                        item2.put("parent_id", ((models.CategoryItem) allCategories.get(i)).parentId);
                                        allArray.add(item2);
                                    }
                                }
                            } else if (filterStatus.equals("Yes")) {
                                if (fav.getFlag(((models.CategoryItem) allCategories.get(i)).categoryName, "SERIES").equals("yes")) {
                                    HashMap item3 = new HashMap<>();
                                    item3.put("category_id", ((models.CategoryItem) allCategories.get(i)).categoryId);
                                    item3.put("category_name", ((models.CategoryItem) allCategories.get(i)).categoryName + " (" + String.valueOf(count) + ")");
                                    item3.put("parent_id", ((models.CategoryItem) allCategories.get(i)).parentId);
                                    allArray.add(item3);
                                }
                            } else {
                                HashMap item4 = new HashMap<>();
                                item4.put("category_id", ((models.CategoryItem) allCategories.get(i)).categoryId);
                                item4.put("category_name", ((models.CategoryItem) allCategories.get(i)).categoryName + " (" + String.valueOf(count) + ")");
                                item4.put("parent_id", ((models.CategoryItem) allCategories.get(i)).parentId);
                                allArray.add(item4);
                            }
                        }
                    }
                    // The placeholder row depends on the raw category list being empty, not on the
                    // filtered result. If three categories all have zero series, allArray stays
                    // empty and no placeholder is added.
                    if (allCategories.size() == 0) {
                        HashMap hashMap4 = transport.MapBuilder.hashMapOf("category_id", "0000000000000", "category_name", "NO SERIES FOUND! (0)");
                        hashMap4.put("parent_id", "0");
                        allArray.add(hashMap4);
                    }
                    // This branch replaces screen.categories, while the search, fav and continue
                    // branches append a header to the existing list.
                    screen.categories = allArray;
                    screen.allCategoriesJson = p2_2.d(screen.getContext(), true, "all", "NEW", "0", "0");
                    JSONArray[] jArr = (JSONArray[]) this.secondary;
                    jArr[0] = new JSONArray(screen.allCategoriesJson);
                } else if (screen.filterType.equals("fav")) {
                    HashMap hashMap5 = transport.MapBuilder.hashMapOf("category_name", "FAVORITES", "category_id", "99999");
                    hashMap5.put("parent_id", "0");
                    screen.categories.add(hashMap5);
                    // Uses the fixed category id "99999", the same id placed in the FAVORITES
                    // header row, with an empty final argument.
                    screen.favoritesJson = p2_2.d(screen.getContext(), false, "all", "NEW", "99999", "");
                    JSONArray[] jArr = (JSONArray[]) this.secondary;
                    jArr[0] = new JSONArray(screen.favoritesJson);
                } else if (screen.filterType.equals("continue")) {
                    HashMap contMap = transport.MapBuilder.hashMapOf("category_name", "CONTINUE WATCHING", "category_id", "99997");
                    contMap.put("parent_id", "0");
                    screen.categories.add(contMap);
                    // The list is reloaded from the database and stored on the screen before
                    // filtering. Rows are appended to screen.continueCategories, which is never
                    // cleared here.
                    if ((screen.continueWatching = screen.database.getContinueWatchingList()).size() > 0) {
                        for (int i = 0; i < screen.continueWatching.size(); i++) {
                            // An entry counts only if the part of its key before the first "-"
                            // equals the profile string and its title contains "<profile>-". For
                            // example, profile "3" matches key "3-..." but not "13-...".
                            String[] splitItem = ((models.WatchEntry) screen.continueWatching.get(i)).key.split("-");
                            if (Aw.I().c("ORT_PROFILE_ID", "").equals(splitItem[0])
                                    && ((models.WatchEntry) screen.continueWatching.get(i)).title.contains(Aw.I().c("ORT_PROFILE_ID", "") + "-")) {
                                // Only the first "<id>-" goes, taken literally. For example,
                                // profile "3" turns "3-Show 3-Part" into "Show 3-Part".
                                String newTitle = ((models.WatchEntry) screen.continueWatching.get(i)).title
                                        .replaceFirst(java.util.regex.Pattern.quote(Aw.I().c("ORT_PROFILE_ID", "") + "-"), "");
                                // Only the first series returned for the stripped title is copied.
                                // An empty result silently skips the entry.
                                ArrayList series = p2_2.c(screen.getContext(), newTitle);
                                if (series.size() > 0) {
                                    HashMap contItem = new HashMap<>();
                                    contItem.put("num", (String) ((HashMap) series.get(0)).get("num"));
                                    contItem.put("name", (String) ((HashMap) series.get(0)).get("name"));
                                    contItem.put("series_id", (String) ((HashMap) series.get(0)).get("series_id"));
                                    contItem.put("cover", (String) ((HashMap) series.get(0)).get("cover"));
                                    contItem.put("plot", (String) ((HashMap) series.get(0)).get("plot"));
                                    contItem.put("cast", (String) ((HashMap) series.get(0)).get("cast"));
                                    contItem.put("director", (String) ((HashMap) series.get(0)).get("director"));
                                    contItem.put("genre", (String) ((HashMap) series.get(0)).get("genre"));
                                    contItem.put("releaseDate", (String) ((HashMap) series.get(0)).get("releaseDate"));
                                    contItem.put("last_modified", (String) ((HashMap) series.get(0)).get("last_modified"));
                                    contItem.put("rating", (String) ((HashMap) series.get(0)).get("rating"));
                                    contItem.put("rating_5based", (String) ((HashMap) series.get(0)).get("rating_5based"));
                                    contItem.put("backdrop_path", (String) ((HashMap) series.get(0)).get("backdrop_path"));
                                    contItem.put("youtube_trailer", (String) ((HashMap) series.get(0)).get("youtube_trailer"));
                                    contItem.put("episode_run_time", (String) ((HashMap) series.get(0)).get("episode_run_time"));
                                    contItem.put("category_id", (String) ((HashMap) series.get(0)).get("category_id"));
                                    screen.continueCategories.add(contItem);
                                }
                            }
                        }
                    }
                    JSONArray[] jArr = (JSONArray[]) this.secondary;
                    // Built from the whole continueCategories list, including rows left from
                    // earlier runs.
                    jArr[0] = new JSONArray(screen.continueCategories);
                }
                if (screen.getActivity() != null) {
                    // Uses code 18, while case 19 posts code 17 and the live loader posts 20. Each
                    // code must match what the posted runnable expects for that screen.
                    screen.getActivity().runOnUiThread(new com.google.android.gms.internal.cast.X_2(this, 18));
                }
                return;
            }
            default: {
                // Same pattern as case 19 for live channels, except that secondary is a
                // one-element array of lists and rows are appended to secondary[0] without
                // clearing it.
                ArrayList[] liveTemp = (ArrayList[]) this.primary;
                screens.LiveScreen screen = (screens.LiveScreen) this.tertiary;
                // The profile string is read once here and passed to the live-list query along
                // with "ASC".
                liveTemp[0] = screen.database.getLiveList("ASC", Aw.I().c("ORT_PROFILE_ID", ""));
                for (int i = 0; i < liveTemp[0].size(); i++) {
                    HashMap liveItem = new HashMap<>();
                    liveItem.put("num", ((models.LiveItem) liveTemp[0].get(i)).num);
                    liveItem.put("name", ((models.LiveItem) liveTemp[0].get(i)).name);
                    liveItem.put("stream_type", ((models.LiveItem) liveTemp[0].get(i)).streamType);
                    liveItem.put("stream_id", ((models.LiveItem) liveTemp[0].get(i)).streamId);
                    liveItem.put("stream_icon", ((models.LiveItem) liveTemp[0].get(i)).streamIcon);
                    liveItem.put("rating", ((models.LiveItem) liveTemp[0].get(i)).rating);
                    liveItem.put("rating_5based", ((models.LiveItem) liveTemp[0].get(i)).rating5based);
                    liveItem.put("added", ((models.LiveItem) liveTemp[0].get(i)).added);
                    liveItem.put("category_id", ((models.LiveItem) liveTemp[0].get(i)).categoryId);
                    liveItem.put("container_extension", ((models.LiveItem) liveTemp[0].get(i)).containerExtension);
                    liveItem.put("custom_sid", ((models.LiveItem) liveTemp[0].get(i)).customSid);
                    liveItem.put("direct_source", ((models.LiveItem) liveTemp[0].get(i)).directSource);
                    ((ArrayList[]) this.secondary)[0].add(liveItem);
                }
                if (screen.getActivity() != null) {
                    // Not posted when the screen has no activity, in the same way as the other
                    // loaders.
                    screen.getActivity().runOnUiThread(new com.google.android.gms.internal.cast.X_2(this, 20));
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.taskType) {
            case 12:
                // For taskType 12 the label comes from secondary, not from the task that case 12
                // executes. secondary must be a non-null Runnable, or toString() throws.
                return ((Runnable) this.secondary).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    // Waits for the start latch, then hands any failure over to the transport.
    private void awaitAndReportError() {
        // Blocks until the latch in primary reaches zero. An interrupt restores the thread's
        // interrupt flag and continues without waiting any longer.
        try {
            ((CountDownLatch) this.primary).await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        buffers.Buffers.wrap(new transport.FrameSource());
        transport.ClientTransport clientTransport = (transport.ClientTransport) this.tertiary;
        try {
            // This branch never executes.
            if (false) {
                throw (rpc.StatusFailure) null;
            }
            clientTransport.getClass();
            clientTransport.getClass();
            clientTransport.getClass();
            // The NullPointerException thrown here, or one from getClass() on a null transport, is
            // caught by the Exception handler below.
            throw null;
        } catch (rpc.StatusFailure failure) {
            // A StatusFailure would close the transport with code 0, INTERNAL_ERROR and the
            // failure's own status.
            frames.FrameError error = frames.FrameError.INTERNAL_ERROR;
            rpc.CallStatus status = failure.status;
            clientTransport.closeWithError(0, error, status);
        } catch (Exception e) {
            // Receives every other exception from the try body, so onException is always called on
            // the normal path.
            clientTransport.onException(e);
        } finally {
            clientTransport.getClass();
            // A throw in finally overrides whatever the try or catch did, so this method never
            // returns normally.
            throw null;
        }
    }

    // Queries the install referrer service; always ends by throwing.
    private void retrieveInstallReferrer() {
        // tertiary supplies the package name and, through its connection, the host whose scheduler
        // and logger are used here.
        ReferrerRequest request = (ReferrerRequest) this.tertiary;
        String packageName = request.packageName;
        AppMeasurementHost host = request.connection.host;
        MeasurementScheduler scheduler = host.scheduler;
        AppMeasurementHost.checkComponent(scheduler);
        // The scheduler thread check runs before any binder call and runs again before the final
        // throw.
        scheduler.checkOnSchedulerThread();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        com.google.android.gms.internal.measurement.B_2 referrerService = (com.google.android.gms.internal.measurement.B_2) this.primary;
        // Any exception from the binder exchange is caught and logged with its message; none
        // escapes this block. That includes a ClassCastException when primary is not a z_2.
        try {
            y5_2 binder = (com.google.android.gms.internal.measurement.z_2) referrerService;
            Parcel data = binder.r0();
            com.google.android.gms.internal.measurement.y_2.c(data, bundle);
            Parcel reply = binder.B0(1, data);
            Bundle response = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR);
            // The reply Parcel is recycled once the Bundle has been read from it. Apart from the
            // null check, the returned Bundle is not used.
            reply.recycle();
            if (response == null) {
                EventLogger eventLogger = host.logger;
                AppMeasurementHost.checkComponent(eventLogger);
                eventLogger.errorLog.log("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            EventLogger eventLogger = host.logger;
            AppMeasurementHost.checkComponent(eventLogger);
            String message = e.getMessage();
            eventLogger.errorLog.log(message, "Exception occurred while retrieving the Install Referrer");
        }
        MeasurementScheduler scheduler2 = host.scheduler;
        AppMeasurementHost.checkComponent(scheduler2);
        scheduler2.checkOnSchedulerThread();
        // Reached on every path through this method, so every run of case 0 ends with
        // IllegalStateException unless an earlier check throws first.
        throw new IllegalStateException("Unexpected call on client side");
    }

    private void processQueuedBatch() {
        // Slots are primary as the pipeline, secondary as the AppInfo and tertiary as the
        // BatchRecord with rowId, uploadStatus and signalRowId.
        EventPipeline pipeline = (EventPipeline) this.primary;
        AppInfo appInfo = (AppInfo) this.secondary;
        BatchRecord batchRecord = (BatchRecord) this.tertiary;
        MeasurementController controller = pipeline.controller;
        controller.checkThread();
        String appId = appInfo.appId;
        preconditions.Checks.requireNotNull(appId);
        MeasurementConfig config = controller.getConfig();
        FeatureFlag flag = FeatureFlags.UPLOAD_QUEUE_FLAG;
        // With UPLOAD_QUEUE_FLAG off, the method returns before any queue read, status handling or
        // backoff change.
        if (!config.isEnabled(null, flag)) {
            return;
        }
        com.google.android.gms.internal.pal.c0_2.s(controller);
        final UploadQueueStore uploadQueue = controller.uploadQueue;
        MeasurementController.requireNonNull(uploadQueue);
        long rowId = batchRecord.rowId;
        MeasurementBatch batch = null;
        if (((AppMeasurementHost) uploadQueue.host).config.isEnabled(null, flag)) {
            uploadQueue.checkReady();
            uploadQueue.checkOpen();
            Cursor cursor = null;
            try {
                // Selects the single row with this rowId. The getX indexes below follow the
                // projection order (1 is app_id, 2 the batch blob, up to 9 for
                // last_upload_timestamp), so editing the projection means editing every index.
                cursor = uploadQueue.getWritableDatabase().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    String batchAppId = cursor.getString(1);
                    preconditions.Checks.requireNotNull(batchAppId);
                    batch = uploadQueue.buildBatch(batchAppId, rowId, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                }
            } catch (SQLiteException e) {
                EventLogger eventLogger = ((AppMeasurementHost) uploadQueue.host).logger;
                AppMeasurementHost.checkComponent(eventLogger);
                // A query failure is only logged. batch stays null, and the method then logs a
                // warning and returns without touching backoff or retry counts.
                eventLogger.errorLog.log(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (batch == null) {
            controller.getLogger().warningLog.log(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
            return;
        }
        HashMap backoffStates = controller.backoffStates;
        String destination = batch.destination;
        int uploadStatus = batchRecord.uploadStatus;
        // Status 1 means success. The destination leaves backoff, and the queued row is deleted
        // before any related signal row is promoted.
        if (uploadStatus == 1) {
            if (backoffStates.containsKey(destination)) {
                backoffStates.remove(destination);
            }
            UploadQueueStore deleteQueue = controller.uploadQueue;
            MeasurementController.requireNonNull(deleteQueue);
            deleteQueue.deleteBatch(rowId);
            controller.getLogger().infoLog.log(appId, rowId, "[sgtm] queued batch deleted after successful client upload. appId, rowId");
            long signalRowId = batchRecord.signalRowId;
            // A signalRowId of 0 or less means no related row exists, so the update and
            // clearBackoff are skipped.
            if (signalRowId > 0L) {
                final UploadQueueStore uploadQueue2 = controller.uploadQueue;
                MeasurementController.requireNonNull(uploadQueue2);
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) uploadQueue2.host;
                if (appMeasurementHost.config.isEnabled(null, flag)) {
                    uploadQueue2.checkReady();
                    uploadQueue2.checkOpen();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("upload_type", Integer.valueOf(1));
                    appMeasurementHost.clock.getClass();
                    contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                    try {
                        // Promotes the row from upload_type 4 to 1 and stamps creation_timestamp
                        // with System.currentTimeMillis(), but only if rowid, app_id and type 4
                        // all match. A count other than 1 is only logged as a warning.
                        if (uploadQueue2.getWritableDatabase().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?",
                                new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                            EventLogger eventLogger = appMeasurementHost.logger;
                            AppMeasurementHost.checkComponent(eventLogger);
                            eventLogger.warningLog.log(appId, signalRowId, "Google Signal pending batch not updated. appId, rowId");
                        }
                    } catch (SQLiteException e) {
                        EventLogger eventLogger2 = ((AppMeasurementHost) uploadQueue2.host).logger;
                        AppMeasurementHost.checkComponent(eventLogger2);
                        eventLogger2.errorLog.log(appId, signalRowId, e, "Failed to update google Signal pending batch. appid, rowId");
                        // Unlike the query failure above, an update failure is rethrown after
                        // logging, so the following log line and clearBackoff do not run.
                        throw e;
                    }
                }
                controller.getLogger().infoLog.log(appId, signalRowId, "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                controller.clearBackoff(appId);
            }
        } else {
            // Status 3 starts or extends backoff for the destination. A new BackoffState is stored
            // as it is built, while an existing one gets failures incremented and nextRetryTime
            // recomputed.
            if (uploadStatus == 3) {
                BackoffState result = (BackoffState) backoffStates.get(destination);
                if (result == null) {
                    result = new BackoffState(controller);
                    backoffStates.put(destination, result);
                } else {
                    result.failures++;
                    result.nextRetryTime = result.computeNextRetry();
                }
                ((timing.WallClock) controller.getClock()).getClass();
                // Remaining wait in ms, truncated to whole seconds for the log. For example, 90500
                // ms logs as 90.
                long retryInMs = result.nextRetryTime - System.currentTimeMillis();
                controller.getLogger().infoLog.log(appId, destination, retryInMs / 1000L, "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds");
            }
            // Every status other than 1, including 3, increments the row's retry count, so the
            // batch stays queued for another attempt.
            UploadQueueStore retryQueue = controller.uploadQueue;
            MeasurementController.requireNonNull(retryQueue);
            retryQueue.incrementRetryCount(batchRecord.rowId);
            controller.getLogger().infoLog.log(appId, batchRecord.rowId, "[sgtm] increased batch retry count after failed client upload. appId, rowId");
        }
    }

    private void dispatchUpload() {
        // Slots are tertiary as the pipeline, primary as the PendingEvent and secondary as the
        // AppInfo. The thread check runs before the pending value is resolved.
        EventPipeline pipeline = (EventPipeline) this.tertiary;
        pipeline.controller.checkThread();
        PendingEvent pending = (PendingEvent) this.primary;
        Object value = pending.pendingValue.resolve();
        Object appInfo = this.secondary;
        MeasurementController controller = pipeline.controller;
        // An unresolved value (null) queues the event for later; otherwise it is sent immediately.
        if (value == null) {
            controller.queueEvent(pending, (AppInfo) appInfo);
            return;
        }
        controller.sendEvent(pending, (AppInfo) appInfo);
    }

    private void applyEventEditing() {
        // Slots are primary as the event, secondary as the AppInfo and tertiary as the pipeline.
        // Every path ends in pipeline.forwardEvent, either with the original event or with the
        // edited and created ones.
        AnalyticsEvent event = (AnalyticsEvent) this.primary;
        AppInfo appInfo = (AppInfo) this.secondary;
        EventPipeline pipeline = (EventPipeline) this.tertiary;
        AnalyticsEvent eventToUse = event;
        boolean isCampaign = "_cmp".equals(event.name);
        MeasurementController controller = pipeline.controller;
        // A "_cmp" event whose "_cis" is "referrer broadcast" or "referrer API" is renamed to
        // "_cmpx", keeping its params, origin and timestamp. Null or empty params leave it
        // unchanged.
        if (isCampaign) {
            EventParams params = event.params;
            if (params != null) {
                BaseBundle values = params.values;
                if (values.size() != 0) {
                    String campaignSource = values.getString("_cis");
                    if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                        EventLogger eventLogger = controller.getLogger();
                        eventLogger.debugLog.log(event.toString(), "Event has been filtered ");
                        eventToUse = new AnalyticsEvent("_cmpx", params, event.origin, event.timestamp);
                    }
                }
            }
        }
        // Taken after any renaming, so later logs and the EES name mapping see "_cmpx" for
        // filtered campaign events.
        String eventName = eventToUse.name;
        FeatureFlag eesFlag = FeatureFlags.EES_FLAG;
        com.google.android.gms.internal.measurement.E_2 ees = null;
        // When the flag evaluates false, editing needs a non-empty appId and an app config whose
        // q() is non-zero; otherwise the event is forwarded unedited. When the flag is true, this
        // pre-check is skipped.
        if (!(Boolean) eesFlag.evaluate(null)) {
            ConfigStore configStore = controller.configStore;
            MeasurementController.requireNonNull(configStore);
            String appId = appInfo.appId;
            if (TextUtils.isEmpty(appId)) {
                pipeline.forwardEvent(eventToUse, appInfo);
                return;
            }
            com.google.android.gms.internal.measurement.K0_2 appConfig = (com.google.android.gms.internal.measurement.K0_2) configStore.configsByApp.get(appId);
            if (appConfig == null || appConfig.q() == 0) {
                pipeline.forwardEvent(eventToUse, appInfo);
                return;
            }
            controller.getLogger().infoLog.log(appId, "EES config found for");
        }
        ConfigStore configStore = controller.configStore;
        EventEditor eventEditor = controller.eventEditor;
        MeasurementController.requireNonNull(configStore);
        String appId = appInfo.appId;
        if (!TextUtils.isEmpty(appId)) {
            ees = (com.google.android.gms.internal.measurement.E_2) configStore.eesConfigs.getConfig(appId);
        }
        // An empty appId leaves ees null, so the event is forwarded unedited.
        if (ees == null) {
            controller.getLogger().infoLog.log(appInfo.appId, "EES not loaded for");
            pipeline.forwardEvent(eventToUse, appInfo);
            return;
        }
        XC edits = ees.c;
        boolean applied = false;
        try {
            MeasurementController.requireNonNull(eventEditor);
            // Params become a map, and the name is translated through the two EventNames tables.
            // If a2 returns null, the original name is used.
            HashMap map = EventEditor.toParamMap(eventToUse.params.toBundle(), true);
            String mappedName = Aw.a2(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
            String resolvedName = mappedName == null ? eventName : mappedName;
            applied = ees.b(new com.google.android.gms.internal.measurement.b_2(resolvedName, eventToUse.timestamp, map));
        } catch (com.google.android.gms.internal.measurement.O_2 unused) {
            controller.getLogger().errorLog.log(appInfo.appInstanceName, eventName, "EES error. appId, eventName");
        }
        if (!applied) {
            controller.getLogger().infoLog.log(eventName, "EES was not applied to event");
            pipeline.forwardEvent(eventToUse, appInfo);
            return;
        }
        // The edited event is forwarded only when edits.I differs from edits.K. Otherwise the
        // original event goes forward, so no event is sent twice.
        if (!((com.google.android.gms.internal.measurement.b_2) edits.I).equals((com.google.android.gms.internal.measurement.b_2) edits.K)) {
            controller.getLogger().infoLog.log(eventName, "EES edited event");
            MeasurementController.requireNonNull(eventEditor);
            pipeline.forwardEvent(EventEditor.toEvent((com.google.android.gms.internal.measurement.b_2) edits.I), appInfo);
        } else {
            pipeline.forwardEvent(eventToUse, appInfo);
        }
        // Events created by EES in edits.J are forwarded after the main event, one at a time in
        // list order.
        if (!((List) edits.J).isEmpty()) {
            for (com.google.android.gms.internal.measurement.b_2 createdEvent : (List<com.google.android.gms.internal.measurement.b_2>) edits.J) {
                controller.getLogger().infoLog.log(createdEvent.a, "EES logging created event");
                MeasurementController.requireNonNull(eventEditor);
                pipeline.forwardEvent(EventEditor.toEvent(createdEvent), appInfo);
            }
        }
    }

    private void storeEvent() {
        // Slots are tertiary as the pipeline, primary as the event and secondary as a String
        // passed along to persistEvent. The thread check runs before persisting.
        EventPipeline pipeline = (EventPipeline) this.tertiary;
        pipeline.controller.checkThread();
        pipeline.controller.persistEvent((AnalyticsEvent) this.primary, (String) this.secondary);
    }

    private void updateBatchStatus() {
        // Slots are primary as the uploader, secondary as the AppInfo and tertiary as the
        // BatchRecord whose status is reported.
        BatchUploader uploader = (BatchUploader) this.primary;
        AppInfo appInfo = (AppInfo) this.secondary;
        BatchRecord updateData = (BatchRecord) this.tertiary;
        UploadService service = uploader.uploadService;
        // With no service, the status update is dropped after logging, and it is not retried from
        // here.
        if (service == null) {
            EventLogger eventLogger = ((AppMeasurementHost) uploader.host).logger;
            AppMeasurementHost.checkComponent(eventLogger);
            eventLogger.errorLog.log("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            service.updateStatus(appInfo, updateData);
            // Runs only after updateStatus returns without an exception. On RemoteException,
            // markUploaded is skipped and the rowId is logged with the error.
            uploader.markUploaded();
        } catch (RemoteException remoteException) {
            EventLogger eventLogger2 = ((AppMeasurementHost) uploader.host).logger;
            AppMeasurementHost.checkComponent(eventLogger2);
            Long rowId = updateData.rowId;
            eventLogger2.errorLog.log(rowId, remoteException, "[sgtm] Failed to update batch upload status, rowId, exception");
        }
    }
}
