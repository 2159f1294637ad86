/*
 * Robolectric tests of the contacts tab. Each test seeds the SIM phonebook with Phone.phonebook,
 * then opens the tab through contactsTab, which starts a new MainActivity each time. So data set
 * after one call shows only in the next. The tests then read the list with shown, or click a row's
 * call, SMS and copy buttons, or go through the export menu and its confirmation dialog.
 */
package com.zenratec.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Starts with one SIM at index 0 and taps the tab titled "Contacts". Phone.tap idles the main
     * looper, so the tab's list is in place when this returns.
     */
    private static MainActivity contactsTab() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        Phone.tap(activity.findViewById(R.id.tabs), "Contacts");
        return activity;
    }

    /**
     * Joins each row as "name=number\n", so an empty list gives "" and rows alice/1, Bob/2 give
     * "alice=1\nBob=2\n".
     */
    private static String shown(MainActivity activity) {
        String shown = "";
        for (View row : Phone.rows(activity)) {
            shown += Phone.text(row, R.id.id) + "=" + Phone.text(row, R.id.content) + "\n";
        }
        return shown;
    }

    @Test
    public void listsTheSimsContactsByName() {
        // The pairs with a null name or a null number are expected to be left out. The rest are
        // sorted by name ignoring case: a case-sensitive order would put Bob before alice.
        Phone.phonebook("carol", "3", "Bob", "2", null, "9", "Dave", null, "alice", "1");

        assertEquals("alice=1\nBob=2\ncarol=3\n", shown(contactsTab()));
    }

    @Test
    public void listIsEmptyWithTheSimNotReadyOrNoPhonebook() {
        // No phonebook has been seeded here, so the list must be empty.
        assertEquals("", shown(contactsTab()));

        Phone.phonebook("alice", "1");
        // With the SIM asking for a PIN, the seeded contact must not show. The second contactsTab
        // call starts a fresh activity that reads this state.
        Phone.telephony().setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertEquals("", shown(contactsTab()));
    }

    @Test
    public void rowsCallTextAndCopyTheirNumber() {
        // The first number holds '+', a space and '#', to check that they are percent-encoded in
        // the tel: URI.
        Phone.phonebook("alice", "+49 30#1", "bob", "0302", "carol", "0303");
        MainActivity activity = contactsTab();

        Phone.rows(activity).get(0).findViewById(R.id.contacts_button_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // "+49 30#1" becomes "%2B49%2030%231": '+' gives %2B, the space gives %20 and '#' gives
        // %23.
        assertEquals("tel:%2B49%2030%231", dial.getData().toString());

        Phone.rows(activity).get(1).findViewById(R.id.contacts_button_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The SMS intent carries the number in the "address" extra with the MMS-SMS MIME type, not
        // in a data URI.
        assertEquals("0302", sms.getStringExtra("address"));

        Phone.rows(activity).get(2).findViewById(R.id.contacts_button_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("0303", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("0303 copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the export menu item and presses the given button of the dialog that opens. It then
     * idles the main looper, so the work posted by the click, such as the toast, has run before
     * the asserts.
     */
    private static AlertDialog export(MainActivity activity, int button) {
        shadowOf(activity).clickMenuItem(R.id.action_export);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exportWritesTheListToCsv() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "simcard-contacts.csv");
        // The file is pre-filled with three lines, so the check below proves that export replaces
        // the content rather than appending to it.
        Files.write(file.toPath(), "old,0\nolder,1\nolder still,2\n".getBytes());
        Phone.phonebook("bob", "2", "Alice", "1");
        MainActivity activity = contactsTab();
        AlertDialog dialog = export(activity, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Export the SIM contacts to " + file.getAbsolutePath() + "?",
                shadowOf(dialog).getMessage().toString());
        // Rows are written as "name,number" lines, sorted ignoring case, each ending in a newline.
        assertEquals("Alice,1\nbob,2\n", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Contacts exported to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportThatCannotWriteSaysSo() {
        File file = new File(Environment.getExternalStorageDirectory(), "simcard-contacts.csv");
        // A directory at the file's path makes writing the file fail, which must produce the
        // failure toast naming that path.
        file.mkdirs();
        Phone.phonebook("Alice", "1");
        export(contactsTab(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("Could not export the contacts to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelWritesNothing() {
        Phone.phonebook("Alice", "1");
        export(contactsTab(), DialogInterface.BUTTON_NEGATIVE);

        // The negative button must leave no file behind, not even an empty one.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "simcard-contacts.csv").exists());
    }
}
