package com.taltanix.lib.device;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts and the SDK's own preferences. init must run first (ON_CREATE of the game's
 * activity); the device id is made once and kept across starts.
 */
public class DeviceInfoManager {

    private static final String PREFERENCES = "taltanix_device";
    private static final String DEVICE_ID = "deviceId";

    private SharedPreferences preferences;
    private Context context;
    private String deviceId;

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.instance;
    }

    private static final class DeviceInfoManagerHolder {
        private static final DeviceInfoManager instance = new DeviceInfoManager();
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        deviceId = getPreference(DEVICE_ID);
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            setPreference(DEVICE_ID, deviceId);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "".
     */
    public String getIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The active network's type: WIFI, MOBILE, ETHERNET or OTHER, or NONE without a connection.
     */
    public String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return "OTHER";
        }
    }

    /**
     * The kept value, or "" for a key never set.
     */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
