package com.taltanix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.taltanix.backend.SdkBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.List;

/**
 * Starts the SDK's backend replacement and the example game on a Robolectric device, and plays the
 * calls of the system property "calls" (a JSON array of [method, args...]), printing each return
 * value and each script the game receives. Run it as README.md says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceDownloads.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        SdkBackend backend = new SdkBackend();
        backend.start();
        startGame();

        for (List<String> call : JSON.parseArray(System.getProperty("calls", "[[\"getAppInfo\"]]"), String.class)
                .stream().map(c -> JSON.parseArray(c, String.class)).toList()) {
            String method = call.get(0);
            String[] args = call.subList(1, call.size()).toArray(new String[0]);
            System.out.println("> " + method + JSON.toJSONString(args));
            Object result = GameScripts.call(method, args);
            if (result != null) System.out.println("< " + result);
            if (method.equals("startAppUpdate")) {
                deviceDownload(DownloadManager.STATUS_RUNNING, 1024);
                deviceDownload(DownloadManager.STATUS_SUCCESSFUL, 4096);
            }
            settle(3000);
        }
        backend.stop();
    }

    /** A device with its download manager installed, and the game's activity started on it. */
    public static GameActivity startGame() {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * The device's part of an update: its latest download, of 4096 bytes, moves to status with
     * bytesSoFar downloaded, and the device tells its watchers.
     */
    public static void deviceDownload(int status, long bytesSoFar) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(manager.getRequestCount() - 1));
        request.setTotalSize(4096);
        request.setBytesSoFar(bytesSoFar);
        request.setStatus(status);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        if (status != DownloadManager.STATUS_RUNNING) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        settle(100);
    }

    /**
     * Runs the main thread's tasks for a while, its clock going as fast as the real one, so that
     * answers from other threads and delayed tasks arrive.
     */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
