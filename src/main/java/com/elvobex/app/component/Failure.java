/*
 * Error value handed to BackgroundTask callbacks. It is made from a code and message, a
 * description and message, or a throwable mapped to a localized message.
 */
package com.elvobex.app.component;

import com.alibaba.fastjson.JSONException;
import com.elvobex.app.R;
import com.elvobex.app.util.ResourceUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class Failure {

    public int code;

    public String message;
    public String description;
    public Throwable throwable;

    public Failure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Failure(String message) {
        // Message-only failures get code 0.
        this(0, message);
    }

    /**
     * code stays 0 here; description carries the extra text.
     */
    public Failure(String description, String message) {
        this.description = description;
        this.message = message;
    }

    /**
     * Unlike ErrorInfo, an unrecognized throwable leaves message as the empty string rather than a
     * generic error. JSON errors from both fastjson and org.json map to data_error.
     */
    public Failure(Throwable throwable) {
        this.throwable = throwable;
        String m = "";
        if (throwable instanceof SocketTimeoutException) {
            m = ResourceUtils.getString(R.string.connect_time_out);
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketException
                || throwable instanceof UnknownHostException) {
            m = ResourceUtils.getString(R.string.connect_fail);
        } else if (throwable instanceof NetworkException) {
            m = ResourceUtils.getString(R.string.no_net);
        } else if (throwable instanceof JSONException || throwable instanceof org.json.JSONException) {
            m = ResourceUtils.getString(R.string.data_error);
        }
        this.message = m;
    }
}
