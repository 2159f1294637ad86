/* Stand-in for the support library's AlertDialog under its long name: its Builder leads to ge.a. */
package unnamed;

import android.content.Context;

public final class AlertDialog {

    public static class Builder extends ge.a {
        public final AlertParams P;

        public Builder(Context context) {
            super(context);
            P = new AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            a(titleId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a(cancelable);
            return this;
        }

        public ge create() {
            a.h = P.mMessage;
            a.iconId = P.mIconId;
            return a();
        }

        public ge show() {
            ge dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mMessage;
        public int mIconId;

        AlertParams(Context context) {
            mContext = context;
        }
    }
}
