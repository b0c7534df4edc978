// Stand-in for the analytics (ad-measurement) SDK: the measurement job service's completion callback.
package app.tasks;

import android.app.job.JobParameters;

public interface JobCompletionHandler {
    void onJobComplete(JobParameters params);
}
