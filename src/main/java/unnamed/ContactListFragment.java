/*
 * Hosts the SIM contact list in a RecyclerView and offers a menu action that exports the loaded
 * contacts to a CSV file on external storage. The adapter made in onCreateView is the data source
 * for the export, so the view must have been created before export runs. Export asks for
 * confirmation in a dialog and writes one line per contact, with fields passed through csvField.
 * It then reports success or failure in a toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenratec.simcard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;

public final class ContactListFragment extends Fragment {
    ContactAdapter adapter;
    /**
     * A value of 1 or less gives a linear list; a larger value gives a grid with that many
     * columns.
     */
    private int columnCount = 1;

    public static ContactListFragment newInstance() {
        ContactListFragment fragment = new ContactListFragment();

        Bundle args = new Bundle();
        // Stores the field's default of 1, so fragments made here show a single-column list.
        args.putInt("column-count", fragment.columnCount);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);

        // Only a RecyclerView root gets a layout manager and the adapter.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            adapter = new ContactAdapter(context);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);

        // mArguments is the bundle set by newInstance; without it columnCount keeps 1.
        if (mArguments != null) {
            columnCount = mArguments.getInt("column-count");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_contacts, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Items other than export return false so another handler can take them.
        switch (item.getItemId()) {
            default:
                handled = false;
                break;
            case R.id.action_export:
                // Fixed name in the external storage root, so each export writes over the previous
                // file.
                final File file = new File(Environment.getExternalStorageDirectory(), "simcard-contacts.csv");

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String msg = String.format(getString(R.string.export_msg), file.getAbsolutePath());
                // The message is set by writing the builder's params directly and names the target
                // path.
                builder.P.mMessage = msg;

                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        try {
                            // createNewFile does nothing if the file exists, and the
                            // FileOutputStream then truncates it, so old content is replaced
                            // rather than appended.
                            file.createNewFile();

                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
                            // The finally closes the writer even when a write throws; the
                            // IOException still reaches the outer catch.
                            try {
                                Iterator<ContactAdapter.Contact> iterator = adapter.contacts.iterator();
                                while (iterator.hasNext()) {
                                    ContactAdapter.Contact contact = iterator.next();
                                    // E.g. name Ann and number 555 gives "Ann,555", while the name
                                    // Doe, J gives "\"Doe, J\",555".
                                    outputStreamWriter.write(csvField(contact.name) + "," + csvField(contact.number) + "\n");
                                }
                            }
                            finally {
                                outputStreamWriter.close();
                            }
                        }

                        // A failed write is reported as such, never as an export.
                        catch (IOException ioe) {
                            Toast.makeText(getActivity().getApplicationContext(), String.format(getString(R.string.export_failed), file.getAbsolutePath()), Toast.LENGTH_SHORT).show();
                            // Returning here skips the success toast.
                            return;
                        }

                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), String.format(getString(R.string.contacts_exported), file.getAbsolutePath()), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });

                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                break;
        }

        return handled;
    }

    // A field holding a comma, quote or line break is quoted, its quotes doubled, so it stays one
    // CSV column.
    private static String csvField(String field) {
        // E.g. a"b becomes "a""b" with surrounding quotes, and Ann is returned unchanged.
        boolean quoted = field.contains(",") || field.contains("\"") || field.contains("\n");
        return quoted ? "\"" + field.replace("\"", "\"\"") + "\"" : field;
    }
}
