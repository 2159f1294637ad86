/*
 * Robolectric tests of the Info tab: the rows of SIM and network details for one SIM index, their
 * copy and call buttons, and the share dialog in which rows are picked. Tests set values on the
 * TelephonyManager shadow, or rely on the subscription of the second SIM, before Phone.start. They
 * then compare the joined rows from shown. AlertDialog here is unnamed.AlertDialog, whose
 * mController.mListView gives the dialog's checkable list.
 */
package com.zenratec.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {

    /** Each row as "label=value", then "|call" where its Call button shows. */
    private static String shown(MainActivity activity) {
        // For example, "Voice mail number=+49 3313#|call" means that the row's Call button is
        // visible.
        String shown = "";
        for (View row : Phone.rows(activity)) {
            shown += Phone.text(row, R.id.id) + "=" + Phone.text(row, R.id.content)
                    + (row.findViewById(R.id.button_call).getVisibility() == View.VISIBLE ? "|call" : "") + "\n";
        }
        return shown;
    }

    /**
     * Returns the first row whose label equals the string exactly, and throws AssertionError when
     * none does.
     */
    private static View row(MainActivity activity, String label) {
        for (View row : Phone.rows(activity)) {
            if (Phone.text(row, R.id.id).equals(label)) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void showsTheFirstSimsDetails() {
        Phone.sims(1);
        Phone.telephony().setSimSerialNumber("8949");
        Phone.telephony().setLine1Number("+4915100");
        Phone.telephony().setSubscriberId("262011234");
        Phone.telephony().setDeviceId("3569");
        Phone.telephony().setSimCountryIso("de");
        Phone.telephony().setSimOperator("26201");
        Phone.telephony().setSimOperatorName("Telekom");
        Phone.telephony().setVoiceMailAlphaTag("Mailbox");
        Phone.telephony().setVoiceMailNumber("+49 3313#");
        Phone.telephony().setNetworkCountryIso("at");
        Phone.telephony().setNetworkOperator("23203");
        Phone.telephony().setNetworkOperatorName("Magenta");
        Phone.telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);

        // With every value set, the first SIM shows 16 rows in this fixed order. Only the voice
        // mail number gets a Call button, the phone type defaults to GSM, and the network type
        // code is shown by name.
        assertEquals("SIM serial number=8949\nPhone number=+4915100\nSIM state=READY\nIMSI=262011234\n"
                + "IMEI=3569\nSIM country=de\nSIM operator code=26201\nSIM operator=Telekom\n"
                + "Voice mail ID=Mailbox\nVoice mail number=+49 3313#|call\nPhone type=GSM\n"
                + "Network country=at\nNetwork operator code=23203\nNetwork operator=Magenta\n"
                + "Network type=LTE\nVoice roaming=Off\n", shown(Phone.start(0)));
    }

    @Test
    public void rowsFollowThePhoneTypeTheSettingsAndTheTables() {
        Phone.sims(1);
        // A CDMA phone shows the device ID under the label MEID, after the phone type row, and not
        // as IMEI.
        Phone.telephony().setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        Phone.telephony().setDeviceId("A100");
        // A number made only of spaces drops the phone number row, and the unset IMSI is absent
        // too, while other unset values still show as empty rows.
        Phone.telephony().setLine1Number("  ");
        // The state name is shown with its underscore turned into a space, "NETWORK LOCKED".
        Phone.telephony().setSimState(TelephonyManager.SIM_STATE_NETWORK_LOCKED);
        // A type code that the app's names do not cover is shown as UNKNOWN.
        Phone.telephony().setNetworkType(20);
        Phone.telephony().setIsNetworkRoaming(true);
        // Setting data_roaming to 1 adds "Data roaming=On"; in the first test, without this
        // setting, the row is absent. Voice roaming follows isNetworkRoaming.
        Settings.Secure.putInt(Phone.app().getContentResolver(), "data_roaming", 1);

        assertEquals("SIM serial number=\nSIM state=NETWORK LOCKED\nSIM country=\nSIM operator code=\n"
                + "SIM operator=\nVoice mail ID=\nVoice mail number=\nPhone type=CDMA\nMEID=A100\n"
                + "Network country=\nNetwork operator code=\nNetwork operator=\nNetwork type=UNKNOWN\n"
                + "Voice roaming=On\nData roaming=On\n", shown(Phone.start(0)));
    }

    @Test
    public void showsTheSecondSimsDetails() {
        // The second SIM's six rows come from its SubscriptionInfo: the network operator code is
        // MCC "262" plus MNC "10", and data roaming 1 shows as On.
        Phone.sims(2);

        assertEquals("SIM serial number=89490001\nPhone number=+49151001\nSIM operator=Carrier 1\n"
                + "SIM country=de\nNetwork operator code=26210\nData roaming=On\n", shown(Phone.start(1)));
    }

    @Test
    public void copyPutsTheRowsValueOnTheClipboard() {
        Phone.sims(1);
        Phone.telephony().setSimOperatorName("Telekom");
        MainActivity activity = Phone.start(0);
        // Copy must put the row's value on the clipboard and toast it.
        row(activity, "SIM operator").findViewById(R.id.button_copy).performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Telekom", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Telekom copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsTheVoiceMailNumber() {
        Phone.sims(1);
        Phone.telephony().setVoiceMailNumber("+49 3313#");
        MainActivity activity = Phone.start(0);
        row(activity, "Voice mail number").findViewById(R.id.button_call).performClick();

        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // "+49 3313#" is percent-encoded to "%2B49%203313%23" in the dial URI.
        assertEquals("tel:%2B49%203313%23", dial.getData().toString());
    }

    private static AlertDialog openShare(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Opening the share menu item shows the dialog immediately; no idle is needed before it is
        // read.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareSendsTheCheckedRows() {
        Phone.sims(1);
        Phone.telephony().setSimSerialNumber("8949");
        MainActivity activity = Phone.start(0);
        AlertDialog dialog = openShare(activity);
        ListView list = dialog.mController.mListView;

        assertEquals(activity.getString(R.string.share_select_title), shadowOf(dialog).getTitle().toString());
        // The dialog lists one entry per Info row, and the next assertion checks that all of them
        // start checked.
        assertEquals(Phone.rows(activity).size(), list.getCount());
        assertEquals("SIM serial number", list.getItemAtPosition(0).toString());
        assertEquals(list.getCount(), list.getCheckedItemCount());
        // Clicking entries 2 and onward unchecks them, leaving only entries 0 and 1, the serial
        // number and the SIM state.
        for (int i = 2; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the chooser started by the OK click is recorded.
        shadowOf(activity.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("SIM card details", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the checked rows as "label: value" lines, then a blank line, then the store
        // link.
        assertEquals("SIM serial number: 8949\nSIM state: READY\n\n"
                + "https://play.google.com/store/apps/details?id=com.zenratec.simcard",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithNothingCheckedOrCancelledStartsNothing() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        AlertDialog dialog = openShare(activity);
        for (int i = 0; i < dialog.mController.mListView.getCount(); i++) {
            // Unchecking every entry and pressing OK must start nothing.
            dialog.mController.mListView.performItemClick(null, i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog cancelled = openShare(activity);
        // Cancel must close the dialog without starting anything.
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(!cancelled.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
