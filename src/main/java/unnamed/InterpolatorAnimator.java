/*
 * Gives a view's property animator the default interpolator of a new ValueAnimator, which is
 * created on the first apply and then reused.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

final class InterpolatorAnimator implements ViewAnimation {
    private TimeInterpolator interpolator;

    @Override
    public final void apply(View view) {
        if (this.interpolator == null) {
            this.interpolator = new ValueAnimator().getInterpolator();
        }
        view.animate().setInterpolator(this.interpolator);
    }
}
