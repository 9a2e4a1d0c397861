package com.taltanix.lib.core;

import java.util.HashMap;

/**
 * Result of a login or a sign-in binding.
 */
public interface LoginResultListener {

    void loginSuccess(HashMap userInfo);

    void loginFailed(String msg);

    void loginCancel();
}
