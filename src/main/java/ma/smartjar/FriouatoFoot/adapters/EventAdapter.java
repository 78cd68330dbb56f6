/*
 * Shows a list of Events as rows whose detail section expands or collapses on tap. The expanded
 * flag lives on each Events object rather than in the view, so bind redraws a recycled row from
 * the model every time onBindViewHolder runs. A tap flips that flag and swaps the title's arrow at
 * once. It then asks RecyclerView to rebind the same position, which makes bind show or hide the
 * detail section to match.
 */
package ma.smartjar.FriouatoFoot.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.model.Events;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {
    private final Context context;
    /**
     * Held by reference and only read, never added to or removed from; it may be null, which
     * getItemCount treats as empty.
     */
    private final ArrayList<Events> eventsArrayList;

    public EventAdapter(Context context, ArrayList<Events> eventsArrayList) {
        this.context = context;
        this.eventsArrayList = eventsArrayList;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_item, parent, false);
        return new EventViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Events events = eventsArrayList.get(position);
        holder.bind(events);
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a tap acts on the Events bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model's flag must flip first, because the rebind requested below runs bind,
                // which reads isExpanded to choose visibility and arrow.
                events.setExpanded(!events.isExpanded());
                if(events.isExpanded()){
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24), null);
                }else{
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24), null);
                }
                // Rebinding this position runs bind again, which applies the sub item visibility
                // and sets the same arrow icon chosen just above.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder is never reached with it.
        return eventsArrayList == null ? 0 : eventsArrayList.size();
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused for every item the row later shows.
         */
        private final TextView title, desc, year;
        private final View subItem;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.item_title);
            this.desc = itemView.findViewById(R.id.sub_item_desc);
            this.year = itemView.findViewById(R.id.sub_item_year);
            this.subItem = itemView.findViewById(R.id.sub_item);
        }

        /**
         * Shows sub_item and the up arrow only while the item is expanded; title, description and
         * date are set either way.
         */
        private void bind(Events events) {
            //check if the text is expanded or not
            boolean expanded = events.isExpanded();
            subItem.setVisibility(expanded ? View.VISIBLE : View.GONE);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_baseline_keyboard_arrow_up_24 : R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
            //bind text to Views
            title.setText(events.getTitle());
            desc.setText(events.getDescription());
            // created_at goes through Helper.getCorrectDate with a day/month/year pattern before
            // it is displayed.
            year.setText(Helper.getCorrectDate(events.getCreated_at(), "dd/MM/yyyy"));
        }
    }
}
