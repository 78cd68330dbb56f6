/*
 * Binds the reservation list layout: two image views, a tab row, the recycler view and two text
 * views. inflate creates the tree detached and the private constructor resolves each view once, so
 * callers update them through these fields.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_reservation_list.xml.
 */
public final class ActivityReservationListBinding {

    private final View rootView;
    /**
     * These are ImageView, not Button, so clicks come from setOnClickListener on a plain view.
     */
    public final ImageView backBtn;
    public final ImageView refreshbtn;
    public final RecyclerView reservationRecyclerView;
    public final TabLayout tabLayout;
    public final TextView noDataTV;
    public final TextView noteTV;

    private ActivityReservationListBinding(View rootView) {
        this.rootView = rootView;
        this.backBtn = rootView.findViewById(R.id.backBtn);
        this.refreshbtn = rootView.findViewById(R.id.refreshbtn);
        this.reservationRecyclerView = rootView.findViewById(R.id.reservationRecyclerView);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.noDataTV = rootView.findViewById(R.id.noDataTV);
        this.noteTV = rootView.findViewById(R.id.noteTV);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityReservationListBinding inflate(LayoutInflater inflater) {
        // The root is not attached here; the caller attaches getRoot().
        return new ActivityReservationListBinding(inflater.inflate(R.layout.activity_reservation_list, null, false));
    }
}
