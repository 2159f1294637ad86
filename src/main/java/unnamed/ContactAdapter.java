/*
 * Reads the contacts stored on the SIM through the content resolver, once in the constructor, and
 * shows them as rows of name and number sorted by name. The contact list fragment's export reads
 * the same contacts list. Each row's buttons resolve their contact from the current adapter
 * position at click time. They open the dialer, open an SMS compose screen, or copy the number to
 * the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenratec.simcard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ContactAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the export can iterate it; filled only by loadContacts, in name order.
     */
    final List<Contact> contacts;
    private Context context;

    public ContactAdapter(Context context) {
        this.context = context;
        contacts = new ArrayList<>();
        loadContacts();
    }

    /**
     * Leaves the list empty when the SIM is not ready or the query returns no cursor; rows lacking
     * a name or number column, or with a null value in either, are skipped.
     */
    private void loadContacts() {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        if (simState != TelephonyManager.SIM_STATE_READY) {
            return;
        }

        // Content URI of the contact store on the SIM card.
        Uri uri = Uri.parse("content://icc/adn");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return;
        }

        while (cursor.moveToNext()) {
            String name = null;
            String number = null;

            // getColumnIndex returns -1 for a column the provider doesn't have, so each column is
            // checked before it is read.
            if (cursor.getColumnIndex("name") != -1) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }

            if (cursor.getColumnIndex("number") != -1) {
                number = cursor.getString(cursor.getColumnIndex("number"));
            }

            if (name == null || number == null) {
                continue;
            }

            contacts.add(new Contact(name, number));
        }
        cursor.close();

        // Case-insensitive order by name, e.g. "alice" sorts before "Bob", though a plain
        // compareTo would put "Bob" first.
        if (contacts.size() > 0) {
            Collections.sort(contacts, new Comparator<Contact>() {
                @Override
                public final int compare(Contact contact1, Contact contact2) {
                    return contact1.name.compareToIgnoreCase(contact2.name);
                }
            });
        }
    }


    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        // The holder keeps the contact, but the button listeners read the list by adapter position
        // instead.
        viewHolder.contact = this.contacts.get(position);
        viewHolder.nameView.setText(contacts.get(position).name);
        viewHolder.numberView.setText(contacts.get(position).number);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
    }


    /**
     * Name and number pair; both are non-null when built by loadContacts.
     */
    final class Contact {
        String name;
        String number;

        public Contact(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }

    /**
     * Finds the text views and wires the three buttons once per holder. Because each listener
     * looks up the contact by getAdapterPosition when clicked, a recycled holder acts on the row
     * it currently shows.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public Contact contact;
        public final View itemView;
        public final TextView nameView;
        public final TextView numberView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            nameView = itemView.findViewById(R.id.id);
            numberView = itemView.findViewById(R.id.content);

            //call
            itemView.findViewById(R.id.contacts_button_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // DIAL opens the dialer with the number filled in but places no call.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    int position = ContactViewHolder.this.getAdapterPosition();

                    // Uri.encode escapes characters such as '#', which would otherwise end the
                    // number part of the tel: URI.
                    intent.setData(Uri.parse("tel:" + Uri.encode(contacts.get(position).number)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                }
            });

            //sms
            itemView.findViewById(R.id.contacts_button_sms).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW");

                    // This MIME type asks the messaging app for a compose screen, and the
                    // "address" extra prefills the recipient.
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.putExtra("address", contacts.get(getAdapterPosition()).number);
                    view.getContext().startActivity(intent);
                }
            });


            //copy
            itemView.findViewById(R.id.contacts_button_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int position = getAdapterPosition();
                    String number = contacts.get(position).number;

                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the number is copied; "simcard" is the clip's label.
                    clipboard.setPrimaryClip(ClipData.newPlainText("simcard", number));

                    Toast toast = Toast.makeText(view.getContext(), view.getContext().getString(R.string.clipboard_copy, number), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }
}
