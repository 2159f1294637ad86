/*
 * Loads a native express ad into a list row as soon as the holder is built, and reacts to the load
 * result by resizing the ad view. A failed load collapses the view to zero height. A later
 * successful load restores the height saved before the first collapse, or keeps the current layout
 * height if no failure occurred.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.zenratec.simcard.R;

public final class AdViewHolder extends BaseViewHolder {
    /**
     * Layout height saved at the first failed load; -1 means nothing is saved yet. The check on
     * failure keeps a second failure from overwriting the saved height with the collapsed 0.
     */
    private int adHeight = -1;

    public AdViewHolder(final View v) {
        super(v);

        final NativeExpressAdView adView = v.findViewById(R.id.adViewNative);

        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // restore the saved height, if any
                super.onAdLoaded();
                ViewGroup.LayoutParams params = adView.getLayoutParams();

                if (adHeight != -1) {
                    params.height = adHeight;
                }

                adView.setLayoutParams(params);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // remember the original height and collapse the view
                super.onAdFailedToLoad(errorCode);
                ViewGroup.LayoutParams params = adView.getLayoutParams();

                if (adHeight == -1) {
                    adHeight = params.height;
                }

                params.height = 0;
                adView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void bind(int position) {

    }

}
