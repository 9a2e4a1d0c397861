/*
 * Callbacks through which a download reports byte progress, completion or a failure message.
 */
package com.taltanix.lib.update;

public interface UpdateStateListener {
    void onProgress(int downloadSize, int totalSize);

    void onComplete();

    void onFailure(String error);
}
