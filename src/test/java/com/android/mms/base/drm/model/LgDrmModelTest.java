/*
 * Robolectric tests of LgDrmModel and LgDrm against a plain three-byte file in the app's files
 * directory. They expect such a file to report no DRM type, no valid rights, no decrypted data or
 * stream, and no forwarding. Building a model from DRM content throws DrmException, and asking for
 * new rights shows a confirmation dialog, captured through ShadowAlertDialog.
 */
package com.android.mms.base.drm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.lge.lgdrm.DrmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LgDrmModelTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Writes three bytes that form no DRM container and returns the path. Every call overwrites
     * the same file.
     */
    private String plainFile() throws Exception {
        File file = new File(mContext.getFilesDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file.getPath();
    }

    @Test
    public void aPlainFileIsNoProtectedContent() throws Exception {
        LgDrmModel model = new LgDrmModel(plainFile(), mContext);
        // A file without DRM reports type 0.
        assertEquals(0, model.getDrmType(model.getPath()));
        assertFalse(model.isForwardLockContent());
        // A plain file has no DRM MIME type, so the lookup throws.
        assertThrows(DrmException.class, () -> LgDrm.getDRMMimeType(model.getPath()));
        assertFalse(LgDrm.isForwardLockIconVisible());
        assertEquals(1, LgDrm.isAgentVersion());
        assertNotNull(model.getDrmIcon());
    }

    @Test
    public void protectedContentIsRefused() throws Exception {
        String path = plainFile();
        // The constructor that takes a content type refuses this one-byte payload with
        // DrmException.
        assertThrows(DrmException.class,
                () -> new LgDrmModel("application/vnd.oma.drm.content", null, new byte[] {1}, mContext, path));

        LgDrmModel model = new LgDrmModel(path, mContext);
        // Without rights, each rights-dependent call returns false or null instead of throwing.
        assertFalse(model.isValidRight());
        assertFalse(model.consumeRights());
        assertNull(model.getDecryptedData());
        assertNull(model.openDrmStream(false));
        assertFalse(model.isAllowedToForward());

        // Without a valid right, the user is asked whether to get a new one.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // obtainNewRight needs an Activity to show its dialog, and ShadowAlertDialog hands back
        // the latest one shown.
        LgDrm.obtainNewRight(activity, model);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This content has no valid rights. Get new rights now?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
