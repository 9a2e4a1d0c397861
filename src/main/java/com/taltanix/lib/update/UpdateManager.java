/*
 * Process-wide singleton that starts an APK download through UpdateService and tracks how many
 * bytes have arrived. startAppUpdate wraps the caller's listener: progress is forwarded only when
 * the reported total changes to a new positive value, every report updates downloadSize, and
 * completion sets it to the total. getDownloadSize lets callers read the latest count between
 * reports.
 */
package com.taltanix.lib.update;

import android.content.Context;
import android.util.Log;

import com.taltanix.lib.core.AppConstants;

public class UpdateManager {

    private int downloadSize=0;

    private int totalSize=0;



    public static UpdateManager getInstance() {
        return UpdateManagerHolder.updateManager;
    }

    /**
     * The holder class creates the instance on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    private static final class UpdateManagerHolder {
        private static final UpdateManager updateManager = new UpdateManager();
    }
    private UpdateManager(){

    }
    public void startAppUpdate(String url,String apkName,UpdateStateListener listener){

        Context context=AppConstants.Core.getInstance().getApplication();
        UpdateService updateService = new UpdateService(context, new UpdateStateListener() {
            @Override
            public void onProgress(int downloadSize, int totalSize) {

                // Example: reports (0, -1), (100, 5000), (2000, 5000) forward only (100, 5000),
                // since -1 is not positive and the last repeats the stored total.
                if(totalSize!=UpdateManager.this.totalSize){
                    if(totalSize>0){
                        UpdateManager.this.totalSize=totalSize;
                       listener.onProgress(downloadSize,totalSize);
                    }
                }
                UpdateManager.this.downloadSize=downloadSize;
                Log.d("UpdateManager","====onProgress====>" + UpdateManager.this.downloadSize + "/" + UpdateManager.this.totalSize);
            }

            @Override
            public void onComplete() {
                UpdateManager.this.downloadSize=UpdateManager.this.totalSize;
                Log.d("UpdateManager","====onComplete====>" + UpdateManager.this.downloadSize + "/" + UpdateManager.this.totalSize);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
        updateService.download(url,apkName);

    }

    public int getDownloadSize() {
        return downloadSize;
    }
}
