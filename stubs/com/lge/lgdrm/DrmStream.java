/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm): the decrypting stream of a session. As no
 * session opens on this host, none is ever made.
 */
package com.lge.lgdrm;

import java.io.IOException;
import java.io.InputStream;

public class DrmStream extends InputStream {
    private DrmStream() {
    }

    @Override
    public int read() throws IOException {
        return -1;
    }
}
