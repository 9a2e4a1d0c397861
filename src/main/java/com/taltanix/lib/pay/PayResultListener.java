package com.taltanix.lib.pay;

/**
 * Result of a payment. msg is the paid order on success, the reason on failure.
 */
public interface PayResultListener {

    void paySuccess(String msg);

    void payFailed(String msg);
}
