/*
 * Receives a response map on success, or a message and code on failure.
 */
package com.taltanix.lib.core;

import java.util.HashMap;

public interface RequestCallback {

    void onSuccess(HashMap response);

    void onFailure(String errMsg, int errCode);

}
