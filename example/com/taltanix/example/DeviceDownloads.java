package com.taltanix.example;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The device's download manager under Robolectric: its shadow's cursor answers getInt only for the
 * status column, so the other columns are read through getLong, as the device answers them.
 */
@Implements(DownloadManager.class)
public class DeviceDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int columnIndex) {
                return columnIndex == getColumnIndex(DownloadManager.COLUMN_STATUS)
                        ? super.getInt(columnIndex) : (int) getLong(columnIndex);
            }
        };
    }
}
