/*
 * A runnable that makes no assertions, so it fails only on an exception. It seeds the telephony
 * shadow and the phonebook, prints the Info rows, switches to Contacts and prints those rows, then
 * returns to Info and renders the whole window into a PNG. NATIVE graphics mode makes the drawing
 * produce real pixels for the screenshot.
 */
package com.zenratec.simcard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app: the phone has one SIM and three contacts on it; prints what MainActivity shows
 * and writes target/screenshot.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Phone.sims(1);
        Phone.telephony().setSimSerialNumber("89490200001234567890");
        Phone.telephony().setLine1Number("+491510000000");
        Phone.telephony().setSimOperator("26201");
        Phone.telephony().setSimOperatorName("Telekom.de");
        Phone.telephony().setSimCountryIso("de");
        Phone.telephony().setVoiceMailNumber("+491513300");
        Phone.telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        Phone.phonebook("Carol", "+491701234", "bob", "0301234567", "Alice", "*100#");
        MainActivity activity = Phone.start(0);

        System.out.println("Title: " + activity.getTitle());
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        for (View row : Phone.rows(activity)) {
            System.out.println("  " + Phone.text(row, R.id.id) + ": " + Phone.text(row, R.id.content));
        }
        // Child 1 is the Contacts tab; idling lets the pager show that page before Phone.rows
        // reads child 0 of the container.
        tabs.getChildAt(1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Contacts:");
        for (View row : Phone.rows(activity)) {
            System.out.println("  " + Phone.text(row, R.id.id) + ": " + Phone.text(row, R.id.content));
        }
        tabs.getChildAt(0).performClick();
        // Runs the tasks due within the next second, so that work posted by the tab switch has
        // finished before the window is drawn.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
