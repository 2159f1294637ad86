/*
 * Builds a fixed list of label and value rows about a SIM and the phone's network, once in the
 * constructor, and shows them in a RecyclerView. Data comes from TelephonyManager for the default
 * SIM, or from per-slot SubscriptionManager info on multi-SIM devices. Rows are filled through the
 * BaseViewHolder bind hook. Each row can copy its value, and rows flagged sensitive that have a
 * value also show a call button. The info fragment's share dialog reads items in the same order.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenratec.simcard.R;

import java.util.ArrayList;
import java.util.List;

public final class SimInfoAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by the TelephonyManager SIM_STATE_* values 0 to 5, e.g. 5 gives "READY".
     */
    private static final String[] simStateNames = {"UNKNOWN", "ABSENT", "PIN REQUIRED", "PUK REQUIRED", "NETWORK LOCKED", "READY"};
    /**
     * Indexed by the PHONE_TYPE_* values, e.g. PHONE_TYPE_GSM (1) gives "GSM".
     */
    private static final String[] phoneTypeNames = {"None", "GSM", "CDMA", "SIP"};
    /**
     * Indexed by the NETWORK_TYPE_* values 0 to 18; a value of 19 or above falls back to "UNKNOWN"
     * in lookupName.
     */
    private static final String[] networkTypeNames = { "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO 0", "EVDO A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO B", "LTE", "EHRPD", "HSPAP", "GSM", "TD SCDMA", "IWLAN" };


    /**
     * Package-visible so the share dialog can list and read the rows; a row's index in this list
     * is its adapter position.
     */
    List<SimInfoItem> items;
    private int simSlot;
    private Context context;

    public SimInfoAdapter(Context context, int simSlot) {
        this.context = context;
        this.simSlot = simSlot;
        this.items = new ArrayList<>();

        // The subscription path needs three things: a slot other than 0, API 22 or later, and more
        // than one active subscription. Any other case, including slot 1 on a single-SIM phone,
        // reads the default SIM through TelephonyManager.
        boolean useSubscriptionManager = (simSlot != 0) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) && (SubscriptionManager.from(context).getActiveSubscriptionInfoCount() > 1);

        if (!useSubscriptionManager) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
              .getSystemService(Context.TELEPHONY_SERVICE);

            int phoneType = telephonyManager.getPhoneType();

            // Rows are added in display order; some appear only for one phone type or when a value
            // exists, so the row count varies by device.
            items.add(new SimInfoItem(R.string.info_sim_serial_number, telephonyManager.getSimSerialNumber(), false));
            // The phone number row is added only when the line number is non-blank.
            if (telephonyManager.getLine1Number() != null && telephonyManager.getLine1Number().trim().length() > 0) {
                items.add(new SimInfoItem(R.string.info_phone_number, telephonyManager.getLine1Number() + "", false));
            }
            items.add(new SimInfoItem(R.string.info_sim_state, lookupName(telephonyManager.getSimState(), simStateNames), false));

            // GSM phones get IMSI and IMEI rows here; CDMA phones instead get a MEID row from the
            // same getDeviceId call, placed after the phone type.
            if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                items.add(new SimInfoItem(R.string.info_sim_imsi, telephonyManager.getSubscriberId(), false));
                items.add(new SimInfoItem(R.string.info_device_imei, telephonyManager.getDeviceId(), false));
            }
            items.add(new SimInfoItem(R.string.info_sim_country_iso, telephonyManager.getSimCountryIso(), false));
            items.add(new SimInfoItem(R.string.info_sim_operator_code, telephonyManager.getSimOperator(), false));
            items.add(new SimInfoItem(R.string.info_sim_operator_name, telephonyManager.getSimOperatorName(), false));
            items.add(new SimInfoItem(R.string.info_voice_mail_id, telephonyManager.getVoiceMailAlphaTag(), false));
            // The voice mail number is the only row flagged sensitive in either branch, so it is
            // the only row that can show a call button.
            items.add(new SimInfoItem(R.string.info_voice_mail_number, telephonyManager.getVoiceMailNumber(), true));
            items.add(new SimInfoItem(R.string.info_phone_type, lookupName(phoneType, phoneTypeNames), false));
            if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                items.add(new SimInfoItem(R.string.info_device_meid, telephonyManager.getDeviceId(), false));
            }
            items.add(new SimInfoItem(R.string.info_network_country_iso, telephonyManager.getNetworkCountryIso(), false));
            items.add(new SimInfoItem(R.string.info_network_operator_code, telephonyManager.getNetworkOperator(), false));
            items.add(new SimInfoItem(R.string.info_network_operator_name, telephonyManager.getNetworkOperatorName(), false));
            items.add(new SimInfoItem(R.string.info_network_type, lookupName(telephonyManager.getNetworkType(), networkTypeNames), false));

            items.add(new SimInfoItem(R.string.info_roaming_voice, telephonyManager.isNetworkRoaming() ? this.context.getString(R.string.on) : this.context.getString(R.string.off), false));

            // Reads the system data roaming setting, where 1 means on; if the setting doesn't
            // exist the row is left out.
            try { items.add(new SimInfoItem(R.string.info_roaming_data, Settings.Secure.getInt(context.getContentResolver(), "data_roaming") == 1 ? this.context.getString(R.string.on) : this.context.getString(R.string.off), false)); }
            catch (Settings.SettingNotFoundException e) { }
        }

        else {
            // Per-slot subscription data gives a shorter row set with no sensitive row.
            SubscriptionInfo simInfo = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simSlot);
            items.add(new SimInfoItem(R.string.info_sim_serial_number, simInfo.getIccId(), false));
            // Appending "" turns a null number into the text "null", which getValue then shows as
            // empty.
            items.add(new SimInfoItem(R.string.info_phone_number, simInfo.getNumber() + "", false));
            items.add(new SimInfoItem(R.string.info_sim_operator_name, simInfo.getCarrierName() + "", false));
            items.add(new SimInfoItem(R.string.info_sim_country_iso, simInfo.getCountryIso() + "", false));
            // MCC and MNC are joined as text, e.g. 262 and 01 give "26201". Before Android 10 they
            // are only known as numbers, and a leading zero of the MNC is lost.
            items.add(new SimInfoItem(R.string.info_network_operator_code, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? simInfo.getMccString() + simInfo.getMncString() : simInfo.getMcc() + "" + simInfo.getMnc(), false));
            // A getDataRoaming value of 1 means data roaming is enabled for this subscription.
            items.add(new SimInfoItem(R.string.info_roaming_data, simInfo.getDataRoaming() == 1 ? context.getString(R.string.on) : context.getString(R.string.off), false));
        }
    }

    /**
     * Values at or above the array length map to index 0, e.g. network type 20 against the 19
     * network names gives "UNKNOWN".
     */
    private static String lookupName(int index, String[] names) {
        return names[(index >= names.length ? 0: index)];
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // View type 1 inflates an ad row; any other type inflates a SIM info row.
        if (type == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad, parent, false);
            return new AdViewHolder(v);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info, parent, false);
        return new SimInfoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds extend BaseViewHolder, so binding goes to each holder's own bind.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    /**
     * Label and value row. Its listeners are set once and read the item by current adapter
     * position at click time.
     */
    public final class SimInfoViewHolder extends BaseViewHolder {
        public SimInfoItem item;
        public TextView labelView;
        public TextView valueView;
        public View callButton;
        public View copyButton;
        public View itemView;


        public SimInfoViewHolder(View view) {
            super(view);
            itemView = view;

            labelView = view.findViewById(R.id.id);
            valueView = view.findViewById(R.id.content);

            callButton = view.findViewById(R.id.button_call);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    int position = getAdapterPosition();
                    // bind shows the call button only for a sensitive row with a non-empty value,
                    // so this is a non-empty voice mail number.
                    String value = items.get(position).getValue();

                    intent.setData(Uri.parse("tel:" + Uri.encode(value)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    clicked.getContext().startActivity(intent);
                }
            });

            copyButton = view.findViewById(R.id.button_copy);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int position = getAdapterPosition();
                    String value = items.get(position).getValue();

                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied value is getValue's text, so a missing value copies as an empty
                    // string.
                    clipboard.setPrimaryClip(ClipData.newPlainText("simcard", value));

                    Toast toast = Toast.makeText(view.getContext(), view.getContext().getString(R.string.clipboard_copy, value), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }

        @Override
        public void bind(int position) {
            // Reads the item at this position; a recycled holder overwrites the previous item's
            // label and value.
            item = items.get(position);

            labelView.setText(items.get(position).labelResId);
            String value = items.get(position).getValue();
            valueView.setText(value);
            // Sensitive items with a non-empty value make the call button visible; a recycled
            // holder hides it first.
            callButton.setVisibility(View.GONE);
            if (items.get(position).sensitive) {
                if (value != null && value.length() > 0) {
                    callButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds a label resource id, a raw value and a sensitive flag; the raw value is read only
     * through getValue.
     */
    final class SimInfoItem {
        int labelResId;
        private String value;
        boolean sensitive;


        public SimInfoItem(int labelResId, String content, boolean isSensitive) {
            this.labelResId = labelResId;
            this.value = content;
            this.sensitive = isSensitive;
        }

        public final String getValue() {
            // Maps both null and the literal text "null" to "", so a value built by appending ""
            // to a null also shows empty.
            return (value == null || value.equals("null")) ? "" : value;
        }
    }
}
