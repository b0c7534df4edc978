// Stand-in for the analytics (ad-measurement) SDK: the client side of the upload service connection.
package app.tasks;

public class BatchUploader {
    public final Object host;
    public UploadService uploadService;
    // Time of the last remote call that returned; 0 before any.
    public long lastUploadTime;

    public BatchUploader(AppMeasurementHost host, UploadService uploadService) {
        this.host = host;
        this.uploadService = uploadService;
    }

    public void markUploaded() {
        lastUploadTime = ((AppMeasurementHost) host).clock.currentTimeMillis();
    }
}
