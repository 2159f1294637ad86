/*
 * Stand-in for the support library's AlertDialog under its short name (also reached as
 * AlertDialog.Builder): a framework AlertDialog, with its multi-choice list as a ListView of its own.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ge extends android.app.AlertDialog {
    public final Controller a_4 = new Controller();

    ge(Context context) {
        super(context);
    }

    /** Holds the dialog's item list. */
    public static final class Controller {
        public ListView f;
    }

    /** What the dialog is made of. */
    public static final class Params {
        final Context context;
        CharSequence title;
        int iconId;
        boolean cancelable = true;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        /** The message. */
        public CharSequence h;
        /** The items. */
        public CharSequence[] s;
        /** The items' checked flags. */
        public boolean[] C;
        /** Whether the items are a multi-choice list. */
        public boolean D;
        /** Told of each item checked or unchecked. */
        public DialogInterface.OnMultiChoiceClickListener G;

        Params(Context context) {
            this.context = context;
        }
    }

    /** The builder. */
    public static class a {
        public final Params a;

        public a(Context context) {
            a = new Params(context);
        }

        /** Sets the title. */
        public a a(int titleId) {
            a.title = a.context.getText(titleId);
            return this;
        }

        /** Sets whether Back cancels the dialog. */
        public a a(boolean cancelable) {
            a.cancelable = cancelable;
            return this;
        }

        /** Sets the positive button. */
        public a a(int textId, DialogInterface.OnClickListener listener) {
            a.positiveText = a.context.getText(textId);
            a.positiveListener = listener;
            return this;
        }

        /** Sets the negative button. */
        public a b(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = a.context.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public ge a() {
            final ge dialog = new ge(a.context);
            dialog.setTitle(a.title);
            dialog.setMessage(a.h);
            dialog.setIcon(a.iconId);
            dialog.setCancelable(a.cancelable);
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            if (a.s != null) {
                final ListView list = new ListView(a.context);
                list.setAdapter(new ArrayAdapter<>(a.context, android.R.layout.simple_list_item_multiple_choice, a.s));
                list.setChoiceMode(a.D ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
                for (int i = 0; a.C != null && i < a.C.length; i++) {
                    list.setItemChecked(i, a.C[i]);
                }
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (a.G != null) {
                            a.G.onClick(dialog, position, list.isItemChecked(position));
                        }
                    }
                });
                dialog.setView(list);
                dialog.a_4.f = list;
            }
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public ge b() {
            ge dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
