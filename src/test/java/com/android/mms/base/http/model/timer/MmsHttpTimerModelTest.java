/*
 * Checks that a response timer closes the connection it watches when its time runs out while the
 * connection is still open. It also checks that the timer reports no expiry for a connection
 * closed in time, or for one closed before the timer started. Three client connections to one
 * local server socket put the three cases side by side.
 */
package com.android.mms.base.http.model.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

import org.apache.http.impl.DefaultBHttpClientConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MmsHttpTimerModelTest {
    private static DefaultBHttpClientConnection connect(ServerSocket server) throws Exception {
        // The 1024 is the connection's buffer size, and bind attaches the already connected
        // socket.
        DefaultBHttpClientConnection connection = new DefaultBHttpClientConnection(1024);
        connection.bind(new Socket(server.getInetAddress(), server.getLocalPort()));
        return connection;
    }

    @Test
    public void aConnectionStillOpenWhenTheTimeRunsOutIsShutDown() throws Exception {
        // The response timeout is read in seconds when the timer types are first used.
        ValueConfig.setValue(Value.MMS_HTTP_RESPONSE_TIMEOUT, "1");
        // Port 0 takes any free port on the loopback address, and the backlog of 5 holds the three
        // connections without any accept call.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            DefaultBHttpClientConnection open = connect(server);
            DefaultBHttpClientConnection closedInTime = connect(server);
            DefaultBHttpClientConnection closed = connect(server);
            // This connection is closed before its timer starts.
            closed.close();

            MmsHttpTimerModel expiring = new MmsHttpTimerModel(MmsHttpTimerType.RESPONSE);
            MmsHttpTimerModel answered = new MmsHttpTimerModel(MmsHttpTimerType.RESPONSE);
            MmsHttpTimerModel neverStarted = new MmsHttpTimerModel(MmsHttpTimerType.RESPONSE);
            expiring.start(open);
            answered.start(closedInTime);
            neverStarted.start(closed);
            // This connection is closed after its timer started but before the timeout.
            closedInTime.close();
            // Thread.sleep takes milliseconds, so the wait is the timeout plus half a second,
            // which gives the timer room to fire after its deadline.
            Thread.sleep(MmsHttpTimerType.RESPONSE.getTimeoutValue() + 500);

            assertTrue(expiring.isExpired());
            assertFalse(open.isOpen());
            assertFalse(answered.isExpired());
            assertFalse(neverStarted.isExpired());
            // Each timer is cancelled before the server socket closes at the end of the try block.
            expiring.cancel();
            answered.cancel();
            neverStarted.cancel();
        }
    }
}
