/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm): the error it raises.
 */
package com.lge.lgdrm;

public class DrmException extends Exception {
    public DrmException(String message) {
        super(message);
    }
}
