/*
 * Stand-in for the phone's AT-command service client, which no registry serves. There is no
 * modem here: binding does nothing and each request is answered as failed.
 */
package com.lge.android.atservice.client;

import android.content.Context;

public class LGATCMDClient {
    public static class Response {
        public int result;
    }

    public LGATCMDClient(Context context) {
    }

    public void bindService() {
    }

    public void unbindService() {
    }

    public Response request(int command, byte[] data) {
        Response response = new Response();
        // -1 is success; anything else is a failure.
        response.result = 1;
        return response;
    }
}
