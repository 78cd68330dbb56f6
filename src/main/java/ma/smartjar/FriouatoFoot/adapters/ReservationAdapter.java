/*
 * Lists Matches as reservation rows showing date, time, price and a coloured status. Each bind
 * parses the match's start time string and reformats it into separate date and time texts. Taps
 * are forwarded to an optional ItemClickListener registered through setClickListener. Holders read
 * the listener only when tapped, so one set after rows already exist still applies.
 */
package ma.smartjar.FriouatoFoot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.model.Matches;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.MyViewHolder> {

    /**
     * Held by reference and only read; getItemCount reports its current size.
     */
    private List<Matches> data;
    /**
     * Null until setClickListener is called; while null, taps are ignored.
     */
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    public ReservationAdapter(Context context, List<Matches> data) {
        this.context = context;
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.reservation_list_row, parent, false);
        return new MyViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Matches mData = data.get(position);

        try {
            // Formatters are created on each bind; startTime must match this pattern, or parse
            // throws ParseException and nothing below it in the try runs.
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat DATE_FORMAT_SHORT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            SimpleDateFormat TIME_FORMAT_SHORT = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar match_date = Calendar.getInstance();
            match_date.setTime(Objects.requireNonNull(DATE_FORMAT.parse(mData.getStartTime())));

            // From a startTime ending in 18:30:00, timeTV shows 18:30 and dateTV shows the same
            // day as day/month/year.
            holder.dateTV.setText(DATE_FORMAT_SHORT.format(match_date.getTime()));
            holder.timeTV.setText(TIME_FORMAT_SHORT.format(match_date.getTime()));
            // Two decimals with the device locale's separator: a price of 150 shows as 150.00 DH,
            // or as 150,00 DH under a locale that uses a decimal comma.
            holder.priceTV.setText(String.format(Locale.getDefault(), "%.2f DH", mData.getPrice()));
            // Locale.ROOT keeps upper-casing independent of the device language, so unpaid becomes
            // UNPAID on every device.
            holder.statusTV.setText(mData.getStatus().toUpperCase(Locale.ROOT));
            // "unpaid" and "canceled" get their own colour, case-insensitively; other statuses get
            // the row's default colour back.
            if (mData.getStatus().equalsIgnoreCase("unpaid"))
                holder.statusTV.setTextColor(ContextCompat.getColor(context, R.color.spot_reserved));
            else if (mData.getStatus().equalsIgnoreCase("canceled"))
                holder.statusTV.setTextColor(ContextCompat.getColor(context, R.color.spot_holiday));
            else holder.statusTV.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } catch (ParseException e) {
            // A parse failure is only logged; it is not rethrown to RecyclerView.
            e.printStackTrace();
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public fields, assigned once in the constructor and then written by onBindViewHolder on
         * each bind.
         */
        public TextView dateTV, priceTV, timeTV, statusTV;

        public MyViewHolder(View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            priceTV = itemView.findViewById(R.id.priceTV);
            timeTV = itemView.findViewById(R.id.timeTV);
            statusTV = itemView.findViewById(R.id.statusTV);
            // getBindingAdapterPosition is read at tap time, so it matches the row's current item;
            // it can be RecyclerView.NO_POSITION while the row is being removed, and that value is
            // passed on unchanged.
            itemView.setOnClickListener(view -> {
                if (mClickListener != null) mClickListener.onItemClick(view, getBindingAdapterPosition());
            });
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Passing null turns click forwarding off again.
        this.mClickListener = itemClickListener;
    }

    // implemented to respond to click events on a row
    public interface ItemClickListener {
        /**
         * position is the tapped row's adapter position, usable with data.get only when it is not
         * NO_POSITION.
         */
        void onItemClick(View view, int position);
    }
}
