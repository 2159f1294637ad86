/*
 * Tests in the package unnamed, so they reach package-private members of the ad classes. They
 * check that starting MainActivity sets up the ad settings singleton only once in the process,
 * that the native ad row of SimInfoAdapter drops to zero height when its load fails, and that
 * InterpolatorAnimator puts one shared default interpolator on each view's animator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zenratec.simcard.MainActivity;
import com.zenratec.simcard.Phone;
import com.zenratec.simcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void startSetsUpTheAdSettingsOnceAProcess() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        // The singleton's SettingManager is read after the first start, so it must already be set
        // up by then.
        MobileAdsSettings.SettingManager settings = MobileAdsSettings.getInstance().settingManager;

        assertTrue(settings.initialized);
        // The app code is expected to be exactly this placeholder string.
        assertEquals("YOUR_ADMOB_APP_ID", settings.applicationCode);
        assertNotNull(activity.findViewById(R.id.adView));
        Phone.start(0);
        // A second start must keep the same SettingManager instance, not make a new one.
        assertSame(settings, MobileAdsSettings.getInstance().settingManager);
    }

    @Test
    public void nativeAdRowCollapsesWhenItsLoadFails() {
        Phone.sims(1);
        MainActivity activity = Phone.start(0);
        // View type 1 on the adapter for SIM 0 must give an ad holder; the FrameLayout is used
        // only as the parent for inflation.
        BaseViewHolder holder = (BaseViewHolder) new SimInfoAdapter(activity, 0).onCreateViewHolder(new FrameLayout(activity), 1);
        View adView = holder.itemView.findViewById(R.id.adViewNative);

        assertTrue(holder instanceof AdViewHolder);
        assertTrue(adView.getLayoutParams().height > 0);
        shadowOf(activity.getMainLooper()).idle();
        // Before idling, the ad view has a positive height. Idling runs the posted load result,
        // which the test expects to set the height to 0.
        assertEquals(0, adView.getLayoutParams().height);
    }

    @Test
    public void interpolatorAnimatorSetsTheDefaultInterpolatorOnce() {
        View first = new View(Phone.app());
        View second = new View(Phone.app());
        first.animate().setInterpolator(new LinearInterpolator());
        second.animate().setInterpolator(new LinearInterpolator());
        ViewAnimation animation = new InterpolatorAnimator();
        animation.apply(first);
        animation.apply(second);

        // Both animators must end up with the same instance that a new ValueAnimator reports, so
        // the interpolator is shared and not made per view.
        assertSame(new ValueAnimator().getInterpolator(), first.animate().getInterpolator());
        assertSame(first.animate().getInterpolator(), second.animate().getInterpolator());
    }
}
