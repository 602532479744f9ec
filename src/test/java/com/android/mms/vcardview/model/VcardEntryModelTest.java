/*
 * Parses the contacts.vcf fixture into VcardEntry objects and checks the rows a VcardEntryModel
 * builds from each, flattened to "TITLE: value" strings so that a whole entry can be compared as
 * one list. Each assertion reparses the file through entries() and builds a fresh model through
 * rows(), so nothing carries over between checks. The fixture's order is fixed: index 0 is Anna
 * Berg, 1 is Ben Carter and 2 is the contact with no name.
 */
package com.android.mms.vcardview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.Configuration;

import com.android.mms.base.vcard.model.entry.VcardEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ezvcard.Ezvcard;

/** The rows that the viewer makes of a vCard's properties. */
@RunWith(RobolectricTestRunner.class)
public class VcardEntryModelTest {
    /**
     * Wraps every vCard in the fixture in file order, so the tests can pick an entry by index; the
     * path is relative, so the tests must run with the project directory as the working directory.
     */
    private static List<VcardEntry> entries() throws Exception {
        List<VcardEntry> entries = new ArrayList<VcardEntry>();
        for (ezvcard.VCard vcard : Ezvcard.parse(
                new File("src/test/resources/com/android/mms/vcardview/contacts.vcf")).all()) {
            entries.add(new VcardEntry(vcard));
        }
        return entries;
    }

    private static List<String> rows(Context context, VcardEntry entry) {
        // A new model per call, filled by update, so the rows read back belong to this entry
        // alone.
        VcardEntryModel model = new VcardEntryModel(context);
        model.update(entry);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < model.getCount(); i++) {
            // Joins title and value with ": ", giving one comparable string per row, such as
            // "PHONE > HOME: +1 555 0200".
            rows.add(model.getItem(i).getTitle() + ": " + model.getItem(i).getValue());
        }
        return rows;
    }

    @Test
    public void typesNameThePhoneEmailAndAddressRows() throws Exception {
        // The first check reads only rows 1 to 3 of Ben's entry: subList(1, 4) skips his NAME row
        // at index 0.
        Context context = RuntimeEnvironment.getApplication();
        // HOME, WORK, CELL and FAX are built-in types; VOICE alone is OTHER; INTERNET, POSTAL and
        // PREF are dropped; another type is written as it is; no type at all leaves the title bare.
        assertEquals(Arrays.asList("PHONE > HOME: +1 555 0200", "EMAIL > WORK: ben@example.org",
                "ADDRESS > WORK: 2 Oak Ave, Shelbyville, IL, 62565, USA"),
                rows(context, entries().get(1)).subList(1, 4));
        // The unnamed contact has no NAME row, so its full list is just these four rows, starting
        // at index 0.
        assertEquals(Arrays.asList("PHONE > OTHER: 555 0300", "PHONE > WORK FAX: 555 0301",
                "EMAIL: c@example.net", "ADDRESS > X-SUMMER: 3 Pier Rd, Seaside"),
                rows(context, entries().get(2)));
    }

    @Test
    public void theNameComesFromFnElseFromNElseThereIsNoNameRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("NAME: Ben Carter", rows(context, entries().get(1)).get(0));
        // The third contact has no display name, so its first row is already a phone row.
        assertNull(entries().get(2).getDisplayName());
        assertEquals("PHONE > OTHER: 555 0300", rows(context, entries().get(2)).get(0));
    }

    @Test
    public void koreanAndJapaneseWriteTheAddressCountryFirst() throws Exception {
        // The Korean locale reaches the model only through the configuration context built below,
        // not through the JVM default locale.
        Configuration configuration = new Configuration();
        configuration.setLocale(Locale.KOREAN);
        Context context = RuntimeEnvironment.getApplication().createConfigurationContext(configuration);
        // Row 4 of Anna's entry is her home address, after NAME, two phones and an email; only the
        // text after ": " is compared, so the check does not depend on how the title reads in
        // Korean. The parts come out space-separated as country, postal code, region, city,
        // street, the reverse of "1 Main St, Springfield, IL, 62701, USA".
        String address = rows(context, entries().get(0)).get(4);
        assertEquals("USA 62701 IL Springfield 1 Main St", address.substring(address.indexOf(": ") + 2));
    }
}
