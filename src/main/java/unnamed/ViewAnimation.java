package unnamed;

import android.view.View;

/**
 * Something done to a view's animator, such as setting its interpolator.
 */
interface ViewAnimation {
    void apply(View view);
}
