/*
 * Checks a 200 response; returning true uses up one retry or ends with error code 12.
 */
package com.free.game.net;

import org.apache.http.HttpMessage;

public interface RetryValidator {
    boolean shouldRetry(HttpMessage msg);
}
