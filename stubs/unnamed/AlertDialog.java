/*
 * Stand-in for the support library's AlertDialog: a framework AlertDialog made by its Builder from
 * the builder's params, with its multi-choice list as a ListView of its own.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    /** Not mAlert: the framework dialog has a field of that name already. */
    public final AlertController mController = new AlertController();

    AlertDialog(Context context) {
        super(context);
    }

    /** Holds the dialog's item list. */
    public static final class AlertController {
        public ListView mListView;
    }

    /** What the dialog is made of. */
    public static final class AlertParams {
        public final Context mContext;
        CharSequence mTitle;
        public int mIconId;
        boolean mCancelable = true;
        CharSequence mPositiveButtonText;
        DialogInterface.OnClickListener mPositiveButtonListener;
        CharSequence mNegativeButtonText;
        DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mMessage;
        /** The items. */
        public CharSequence[] mItems;
        /** The items' checked flags. */
        public boolean[] mCheckedItems;
        /** Whether the items are a multi-choice list. */
        public boolean mIsMultiChoice;
        /** Told of each item checked or unchecked. */
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;

        AlertParams(Context context) {
            mContext = context;
        }
    }

    public static class Builder {
        public final AlertParams P;

        public Builder(Context context) {
            P = new AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        /** Sets whether Back cancels the dialog. */
        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.setTitle(P.mTitle);
            dialog.setMessage(P.mMessage);
            dialog.setIcon(P.mIconId);
            dialog.setCancelable(P.mCancelable);
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            if (P.mItems != null) {
                final ListView list = new ListView(P.mContext);
                // Rows always get the framework's multiple-choice layout, even when mIsMultiChoice
                // is false, where the support dialog picks its own item layouts by choice mode.
                list.setAdapter(new ArrayAdapter<>(P.mContext, android.R.layout.simple_list_item_multiple_choice, P.mItems));
                list.setChoiceMode(P.mIsMultiChoice ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
                for (int i = 0; P.mCheckedItems != null && i < P.mCheckedItems.length; i++) {
                    list.setItemChecked(i, P.mCheckedItems[i]);
                }
                // Unlike the support dialog, a click does not write the new state back into
                // mCheckedItems; only the listener learns it, with this dialog as its first
                // argument.
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (P.mOnCheckboxClickListener != null) {
                            P.mOnCheckboxClickListener.onClick(dialog, position, list.isItemChecked(position));
                        }
                    }
                });
                dialog.setView(list);
                dialog.mController.mListView = list;
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
