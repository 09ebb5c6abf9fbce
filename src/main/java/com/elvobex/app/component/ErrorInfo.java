/*
 * Error carried by a Resource when a LiveTask fails. It is built either from a code and message,
 * or from a throwable that is mapped to a localized message string.
 */
package com.elvobex.app.component;

import com.elvobex.app.R;
import com.elvobex.app.util.ResourceUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorInfo {

    public int code;

    public String message;
    public String description;
    public Throwable throwable;

    public Object extra;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The message is chosen by the throwable's class: a timeout, then connection failures, then
     * NetworkException for no connectivity; anything else falls back to data_error. The code stays
     * 0.
     */
    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        String m;
        if (throwable instanceof SocketTimeoutException) {
            m = ResourceUtils.getString(R.string.connect_time_out);
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketException
                || throwable instanceof UnknownHostException) {
            m = ResourceUtils.getString(R.string.connect_fail);
        } else if (throwable instanceof NetworkException) {
            m = ResourceUtils.getString(R.string.no_net);
        } else {
            m = ResourceUtils.getString(R.string.data_error);
        }
        this.message = m;
    }
}
