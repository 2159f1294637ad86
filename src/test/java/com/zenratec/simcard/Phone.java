/*
 * Test helpers shared by the test classes. sims, phonebook and the telephony shadow set up the
 * fake device before start builds MainActivity for a SIM index, and rows, text and tap then read
 * and drive the screen. All of this state lives in the one test Application and its shadows, so a
 * test must call sims, and phonebook where it needs contacts, before start.
 */
package com.zenratec.simcard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import phonebook.IccProvider;

/** The phone's part in the tests and the start: its SIMs, their phonebook, and the app's screen. */
public final class Phone {

    /**
     * Grants READ_PHONE_STATE on every call, so that telephony reads by the app are permitted.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    /**
     * Values set on this shadow are what the app reads from TelephonyManager.
     */
    public static ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) app().getSystemService(TelephonyManager.class));
    }

    /** Makes count SIMs active, slot i with serial "8949000i", number "+4915100i", carrier "Carrier i". */
    public static void sims(int count) {
        // For count 2, slot 1 gets id 2, ICC ID "89490001", number "+49151001", carrier "Carrier
        // 1", MNC "10" and data roaming 1. Ids start at 1 while slots start at 0, and a count of 0
        // gives no subscriptions.
        SubscriptionInfo[] infos = new SubscriptionInfo[count];
        for (int i = 0; i < count; i++) {
            infos[i] = SubscriptionInfoBuilder.newBuilder().setId(i + 1).setSimSlotIndex(i)
                    .setIccId("8949000" + i).setNumber("+4915100" + i).setCarrierName("Carrier " + i)
                    .setCountryIso("de").setMcc("262").setMnc(i + "0").setDataRoaming(i).buildSubscriptionInfo();
        }
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(infos);
    }

    /** Serves these name, number pairs at content://icc/adn. */
    public static void phonebook(String... namesAndNumbers) {
        // Registers the provider under the "icc" authority even when no pairs are given, so the
        // app finds an empty phonebook.
        Robolectric.setupContentProvider(IccProvider.class, "icc");
        // Arguments are read as name, number pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name, while null values are inserted as they
        // are.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            ContentValues values = new ContentValues();
            values.put("name", namesAndNumbers[i]);
            values.put("number", namesAndNumbers[i + 1]);
            app().getContentResolver().insert(Uri.parse("content://icc/adn"), values);
        }
    }

    public static MainActivity start(int simNumber) {
        // simNumber is the zero-based SIM index the activity reads.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("simNumber", simNumber);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work posted during setup, such as dialogs and tab content, before tests look at
        // the screen.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The shown list's rows, each bound anew from its adapter. */
    public static List<View> rows(MainActivity activity) {
        // The shown list is taken to be child 0 of the container; any other view there fails the
        // cast.
        AbsListView list = (AbsListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row fresh. The rows are not attached
            // to the list, but their click listeners still work.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the view whose text or description is this string, below the root. */
    public static void tap(View root, CharSequence text) {
        ArrayList<View> found = new ArrayList<>();
        // Views match when their text or description contains the string, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only the first match is clicked; finding none throws IndexOutOfBoundsException.
        found.get(0).performClick();
        // Idling lets the results of the click, such as fragment changes or a closed drawer, take
        // effect before the caller checks.
        shadowOf(root.getContext().getMainLooper()).idle();
    }
}
