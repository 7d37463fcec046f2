/*
 * Receives request failure messages through onError; onRawResponse receives each response body and
 * does nothing by default.
 */
package com.bin.http;

import java.util.Objects;

public abstract class ErrorCallback {
    public abstract void onError(String error);

    public void onRawResponse(Class<Objects> class1, String response) {

    }
}
