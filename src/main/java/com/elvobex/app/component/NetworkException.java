package com.elvobex.app.component;

import java.io.IOException;

/**
 * Thrown before a request when the device has no network.
 */
public class NetworkException extends IOException {
}
