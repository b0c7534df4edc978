// Stand-in for the analytics (ad-measurement) SDK: the remote upload service.
package app.tasks;

import android.os.RemoteException;

public interface UploadService {
    String fetchInstanceId(AppInfo appInfo) throws RemoteException;

    void updateStatus(AppInfo appInfo, BatchRecord record) throws RemoteException;
}
