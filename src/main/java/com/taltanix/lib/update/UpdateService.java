/*
 * Downloads a file through the system DownloadManager and opens the package installer on it once
 * done. download first checks that the system downloads provider is enabled, offering a settings
 * shortcut if not, then enqueues the request and listens both for changes under the downloads
 * content URI and for the completion broadcast. Both listeners run checkStatus, which reads the
 * download's row, reports progress, completion or failure, and on a finished or failed download
 * unregisters both listeners. The instance must come from the two-argument constructor, since
 * download and checkStatus rely on the context it sets.
 */
package com.taltanix.lib.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;

public class UpdateService {
    private UpdateStateListener stateListener;
    private DownloadManager mDownloadManager;
    private Context mContext;
    private long downloadId;
    private String apkName;
    private DownloadContentObserver downloadObserver;
    /**
     * Fires on any download-complete broadcast; checkStatus filters by downloadId, so other
     * downloads only trigger a re-read of this one.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    public UpdateService() {
    }

    public UpdateService(Context context, UpdateStateListener stateListener) {
        this.mContext = context;
        this.stateListener = stateListener;
    }

    public void download(String url, String apkName) {
//        先判断系统下载管理器是否开启
        int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        // Any of the three disabled states means the provider cannot run, so no request is made
        // and the user is asked to enable it.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
// 跳转到管理器里面进行手动开启
                            try {
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                mContext.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }
//        开始下载
        this.apkName = apkName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDescription("下载完成后请点击打开");
        request.setVisibleInDownloadsUi(true);
        // The file lands in the public Downloads folder under apkName, the same path installAPK
        // rebuilds later, so apkName must be kept until then.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.apkName);
        // A main-looper handler makes onChange, and so checkStatus, run on the main thread.
        downloadObserver = new DownloadContentObserver(new Handler(Looper.getMainLooper()));
        // Passing true watches descendant URIs too, so a change to any row under this URI triggers
        // a status check.
        mContext.getContentResolver().
                registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true,
                downloadObserver);
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is what checkStatus filters on.
        downloadId = mDownloadManager.enqueue(request);
        mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private class DownloadContentObserver extends ContentObserver {
        public DownloadContentObserver(Handler handler) {
            super(handler);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onChange(boolean selfChange) {
            checkStatus();
        }
    }

    private void checkStatus() {
        // null once the download is over and no longer watched
        if (downloadObserver == null) return;
        int downloadSize=0;
        int totalSize=0;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = mDownloadManager.query(query);
        // With no matching row, such as a download removed from the system list, nothing is
        // reported and the cursor is still closed.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Unregistering and clearing the observer before the switch means a finished download
            // is handled once: later broadcasts or changes return at the null check.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                mContext.getContentResolver().unregisterContentObserver(downloadObserver);
                mContext.unregisterReceiver(mReceiver);
                downloadObserver = null;
            }
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // The total size column holds -1 until the size is known, which is why
                    // UpdateManager ignores non-positive totals.
                    totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    downloadSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    stateListener.onProgress(downloadSize,totalSize);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    stateListener.onComplete();
                    //启动安装界面
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    stateListener.onFailure("下载失败");
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        cursor.close();
    }

    private void installAPK() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may be the application rather than an activity,
        // as it is when UpdateManager creates this service.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.beeplaying.landlord.fileprovider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        mContext.startActivity(installIntent);
    }
}
