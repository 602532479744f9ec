/*
 * Tests the developer MMS screens: the settings fragment, the PDU file lists and the send screen.
 * Each is hosted in an activity named by the attached_fragment extra and driven with the shared
 * hidden menu helpers. Settings typed in are checked both where they are stored and as read after
 * a fresh configuration load. PDU files are written into the Download folder of the host app's SD
 * card, the full ones built with the PDU library's composer. Results are read back as files, as
 * recorded broadcasts, or as the message the SmsManager shadow received.
 */
package com.android.mms.hiddenmenu;

import static com.android.mms.hiddenmenu.HiddenMenuTest.click;
import static com.android.mms.hiddenmenu.HiddenMenuTest.edit;
import static com.android.mms.hiddenmenu.HiddenMenuTest.fragment;
import static com.android.mms.hiddenmenu.HiddenMenuTest.idle;
import static com.android.mms.hiddenmenu.HiddenMenuTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.config.ConfigFactory;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;
import com.android.mms.hiddenmenu.presenter.developer.DeveloperHiddenMenuActivity;
import com.android.mms.hiddenmenu.presenter.developer.MmsPduListActivity;
import com.android.mms.host.HostApp;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduComposer;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.PduPart;
import com.google.android.mms.pdu.SendReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MmsHiddenMenuTest {
    private final HostApp mApp = (HostApp) RuntimeEnvironment.getApplication();

    private Activity open(String fragment) {
        // DeveloperHiddenMenuActivity hosts whichever fragment class the attached_fragment extra
        // names.
        return start(new Intent(mApp, DeveloperHiddenMenuActivity.class)
                .putExtra("attached_fragment", fragment));
    }

    /** The next configuration load, as at the next start. */
    private static void reload() {
        // Re-initializes the configuration factory, then drains the looper so anything the load
        // posts has run before values are read.
        ConfigFactory.getInstance().initialize();
        idle();
    }

    @Test
    public void mmsSettingsEditedThereAreWhatTheAppReadsAfterwards() {
        PreferenceFragment fragment = fragment(open(
                "com.android.mms.hiddenmenu.presenter.developer.MmsHiddenMenuPreferenceFragment"));
        edit(fragment, "mmsc_address_value", "http://mmsc.test/mms");
        edit(fragment, "ua_string_value", "TestAgent");
        edit(fragment, "ua_profile_value", "http://ua.test/profile.xml");
        edit(fragment, "mms_http_transfer_timeout_value", "90");
        edit(fragment, "mms_http_response_timeout_value", "45");
        edit(fragment, "mms_proxy_value", "proxy.test");
        edit(fragment, "max_mms_size_value", "600");
        // Before the reload, the edits are checked under the entries they are stored in,
        // MMSC_ADDRESS_NV and MAX_MMS_SIZE_CODE. The values read for sending are checked after it.
        assertEquals("http://mmsc.test/mms", ValueConfig.getString(Value.MMSC_ADDRESS_NV));
        assertEquals("600", ValueConfig.getString(Value.MAX_MMS_SIZE_CODE));
        reload();
        assertEquals("http://mmsc.test/mms", ValueConfig.getString(Value.MMSC_ADDRESS));
        assertEquals("TestAgent", ValueConfig.getString(Value.UA_STRING));
        assertEquals("http://ua.test/profile.xml", ValueConfig.getString(Value.UA_PROFILE));
        assertEquals("90", ValueConfig.getString(Value.MMS_HTTP_TRANSFER_TIMEOUT));
        assertEquals("45", ValueConfig.getString(Value.MMS_HTTP_RESPONSE_TIMEOUT));
        assertEquals("proxy.test", ValueConfig.getString(Value.PROXY_ADDRESS));

        // The port is set later and checked after a second reload, together with the proxy
        // address, which must still hold.
        edit(fragment, "mms_proxy_port_value", "8080");
        reload();
        assertEquals("proxy.test", ValueConfig.getString(Value.PROXY_ADDRESS));
        assertEquals("8080", ValueConfig.getString(Value.PROXY_PORT));
    }

    private byte[] sendReq() throws Exception {
        // Builds a send request with one recipient and one text part, and encodes it with
        // PduComposer so the lists get a real request file.
        SendReq sendReq = new SendReq();
        PduBody body = new PduBody();
        PduPart text = new PduPart();
        text.setContentType("text/plain".getBytes());
        text.setContentLocation("text.txt".getBytes());
        text.setData("hello".getBytes());
        body.addPart(text);
        sendReq.setBody(body);
        sendReq.setContentType("application/vnd.wap.multipart.related".getBytes());
        sendReq.addTo(new EncodedStringValue("+15550001"));
        return new PduComposer(mApp, sendReq).make();
    }

    private static List<String> listed(Activity activity) {
        // The list items must be file-name strings; the cast fails on anything else.
        return listed(((ListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.simple_fragment_frame)).getListView());
    }

    private static List<String> listed(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) list.getItemAtPosition(i));
        }
        return names;
    }

    private Activity openPduList(String fragment) {
        // Both list screens share MmsPduListActivity, and the fragment's simple name picks which
        // list it shows.
        return start(new Intent(mApp, MmsPduListActivity.class).putExtra("attached_fragment",
                "com.android.mms.hiddenmenu.presenter.developer." + fragment));
    }

    @Test
    public void pduListsConvertAndLoadTheFilesOfTheirType() throws Exception {
        File download = new File(mApp.getSdCard(), "Download");
        download.mkdirs();
        Files.write(new File(download, "sent.pdu").toPath(), sendReq());
        // Three files are written: a full send request, a three-byte header of another message
        // type, and a text file that is not a PDU. Together they show which files each list keeps.
        Files.write(new File(download, "notice.pdu").toPath(), new byte[] {(byte) 0x8C,
                (byte) PduHeaders.MESSAGE_TYPE_DELIVERY_IND, 0});
        Files.write(new File(download, "note.txt").toPath(), "hello".getBytes());

        Activity convert = openPduList("ConvertMmsPduListFragment");
        // Only the send request is offered for conversion.
        assertEquals(List.of("sent.pdu"), listed(convert));
        ListView list = ((ListFragment) convert.getFragmentManager()
                .findFragmentById(R.id.simple_fragment_frame)).getListView();
        // The tap converts at once, with no looper drain, into a file with the Converted_ prefix.
        // Its first two bytes must carry the retrieve-confirmation type in place of the send
        // request's.
        list.performItemClick(null, 0, 0);
        byte[] converted = Files.readAllBytes(new File(download, "Converted_sent.pdu").toPath());
        assertArrayEquals(new byte[] {(byte) 0x8C, (byte) PduHeaders.MESSAGE_TYPE_RETRIEVE_CONF},
                new byte[] {converted[0], converted[1]});

        Activity load = openPduList("LoadMmsPduListFragment");
        // The load list shows only the converted file, not the source request or the others.
        assertEquals(List.of("Converted_sent.pdu"), listed(load));
        ((ListFragment) load.getFragmentManager().findFragmentById(R.id.simple_fragment_frame))
                .getListView().performItemClick(null, 0, 0);
        // The load is requested by broadcast, and the last recorded broadcast must carry the load
        // action and the file name.
        Intent loadPdu = shadowOf(mApp).getBroadcastIntents().get(shadowOf(mApp).getBroadcastIntents().size() - 1);
        assertEquals("com.android.mms.action.LOAD_PDU", loadPdu.getAction());
        assertEquals("Converted_sent.pdu", loadPdu.getStringExtra("file_name"));
    }

    /** Taps the file's row, types the address and presses Send; returns what SmsManager got. */
    private SendReq send(ListView list, String fileName, String address) throws Exception {
        // The shadow's last-sent record is cleared, so a send that never reaches SmsManager reads
        // as null and not as the previous message.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentMultimediaMessageParams();
        int position = listed(list).indexOf(fileName);
        list.performItemClick(null, position, position);
        idle();
        // The tap opens an address dialog, and the typed text is saved with the positive button.
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(android.R.id.edit)).setText(address);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        if (sms.getLastSentMultimediaMessageParams() == null) {
            return null;
        }
        // The sent message is read back through the content URI handed to SmsManager and parsed,
        // so the test sees the request as it went out.
        InputStream in = mApp.getContentResolver().openInputStream(
                sms.getLastSentMultimediaMessageParams().getContentUri());
        return (SendReq) new PduParser(in.readAllBytes(), true).parse();
    }

    @Test
    public void sendPduSendsTheChosenRequestToTheTypedAddress() throws Exception {
        File download = new File(mApp.getSdCard(), "Download");
        download.mkdirs();
        Files.write(new File(download, "sent.pdu").toPath(), sendReq());
        Files.write(new File(download, "broken.pdu").toPath(), new byte[] {(byte) 0x8C,
                (byte) PduHeaders.MESSAGE_TYPE_SEND_REQ, 0});
        click(fragment(open(
                "com.android.mms.hiddenmenu.presenter.developer.MmsHiddenMenuPreferenceFragment")),
                "send_pdu_value");
        // Tapping the send entry only records the list screen's start, so it is built here to
        // reach its list.
        ListView list = ((ListFragment) start(shadowOf(mApp).getNextStartedActivity())
                .getFragmentManager().findFragmentById(R.id.simple_fragment_frame)).getListView();

        SendReq sent = send(list, "sent.pdu", "+4930999888");
        assertEquals("+4930999888", sent.getTo()[0].getString());
        // The typed address replaces the file's recipient rather than joining it, and the body
        // passes through unchanged.
        assertEquals(1, sent.getTo().length);
        assertEquals("hello", new String(sent.getBody().getPart(0).getData()));
        // A second send from the same file takes the new address, so an earlier address does not
        // stick to the file.
        assertEquals("+4930777666", send(list, "sent.pdu", "+4930777666").getTo()[0].getString());
        // A send request that holds nothing but its header never reaches SmsManager.
        assertNull(send(list, "broken.pdu", "+4930999888"));
    }
}
