/*
 * Shows the SIM info rows for the slot given in the "simNumber" argument and offers a share
 * action. Share opens a multi-choice dialog listing every row label, all checked at first. On
 * confirm, the checked rows become "label: value" lines with a store link and are sent through a
 * chooser for a SEND intent. Dialog positions match adapter.items because the labels are built
 * from that list in order. The adapter is made in onCreateView, which must therefore run before
 * share.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;

import com.zenratec.simcard.R;

import java.util.Arrays;
import java.util.Iterator;

public final class SimInfoFragment extends Fragment {
    private SimInfoAdapter adapter;

    public static SimInfoFragment newInstance(int simNumber) {
        SimInfoFragment fragment = new SimInfoFragment();
        Bundle args = new Bundle();
        // Slot index passed to SimInfoAdapter, where 0 always selects the TelephonyManager path.
        args.putInt("simNumber", simNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_list, container, false);

        if ((view instanceof RecyclerView)) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // mArguments is read without a null check, so the fragment has to be created through
            // newInstance.
            adapter = new SimInfoAdapter(context, mArguments.getInt("simNumber"));
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_info, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            default:
                // Other items go to the superclass, which decides whether they are handled.
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.action_share:
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

                alertBuilder.setTitle(R.string.share_select_title);

                // Not cancelable, so the dialog closes only through its two buttons.
                alertBuilder.setCancelable(false);

                alertBuilder.setPositiveButton(R.string.button_share, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        String shareText = "";
                        // The checked positions are read from the dialog's own list view, reached
                        // through its controller.
                        SparseBooleanArray checked = ((AlertDialog) dialog).mController.mListView.getCheckedItemPositions();

                        // i walks items in adapter order, matching dialog position i; e.g. with
                        // rows 0 and 2 checked, two lines are built.
                        int i = 0;
                        Iterator<SimInfoAdapter.SimInfoItem> iterator = adapter.items.iterator();
                        while (iterator.hasNext()) {
                            SimInfoAdapter.SimInfoItem item = iterator.next();
                            if (checked.get(i)) {
                                // E.g. label L with value V adds "L: V" and a newline.
                                shareText = shareText + getString(item.labelResId) + ": " + item.getValue() + "\n";
                            }
                            i++;
                        }


                        // With nothing checked, shareText stays empty and no intent is sent,
                        // though the dialog still closes.
                        if (!shareText.equals("")) {
                            String googlePlayUrl = "https://play.google.com/store/apps/details?id=com.zenratec.simcard";
                            // A blank line separates the shared rows from the link.
                            String message = shareText + "\n" + googlePlayUrl;

                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_title));
                            intent.putExtra("android.intent.extra.TEXT", message);

                            // start the chooser through the fragment's host
                            Fragment fragment = SimInfoFragment.this;
                            Intent chooser = Intent.createChooser(intent, getString(R.string.share));
                            // With mHost null this throws instead of starting the chooser.
                            if (fragment.mHost == null) {
                                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                            }
                            fragment.mHost.onStartActivityFromFragment(fragment, chooser, -1);
                        }
                    }
                });
                alertBuilder.setNegativeButton(R.string.button_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                boolean[] checkedItems = new boolean[adapter.getItemCount()];
                // Every row starts checked.
                Arrays.fill(checkedItems, true);

                String[] labels = new String[adapter.getItemCount()];

                int i = 0;
                Iterator<SimInfoAdapter.SimInfoItem> iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    // labels[i] is the label of items.get(i), so dialog position i means that
                    // item.
                    labels[i] = getString(iterator.next().labelResId);
                    i++;
                }

                // Does nothing because the list view itself tracks the check states, which are
                // read back on confirm.
                DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener = new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                };
                // Items, listener, check states and multi-choice mode are set directly on the
                // builder's params.
                alertBuilder.P.mItems = labels;
                alertBuilder.P.mOnCheckboxClickListener = multiChoiceClickListener;
                alertBuilder.P.mCheckedItems = checkedItems;
                alertBuilder.P.mIsMultiChoice = true;

                AlertDialog alert = alertBuilder.create();
                // create builds the dialog's list view, so the scroll listener can be attached
                // before show.
                alert.mController.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Refreshes the drawable state of each visible CheckedTextView child so
                        // that reused row views redraw their check mark.
                        int count = listView.getChildCount();
                        for (int i = 0; ; i++) {
                            if (i >= count) {
                                return;
                            }

                            View child = listView.getChildAt(i);
                            if ((child instanceof CheckedTextView)) {
                                ((CheckedTextView) child).refreshDrawableState();
                            }
                        }
                    }

                    @Override
                    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
                        // Does the same refresh when the scroll state changes.
                        int count = listView.getChildCount();

                        for (int i = 0; ; i++) {
                            if (i >= count) {
                                return;
                            }

                            View child = listView.getChildAt(i);
                            if ((child instanceof CheckedTextView)) {
                                ((CheckedTextView) child).refreshDrawableState();
                            }
                        }
                    }
                });
                alert.show();
                break;
        }

        return handled;
    }
}
