/*
 * Binds the reservation fragment's layout: the week calendar and two linear layouts, looked up
 * once from the tree that inflate builds against the given parent.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alamkanak.weekview.WeekView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/fragment_reservation.xml.
 */
public final class FragmentReservationBinding {

    private final View rootView;
    public final WeekView weekView;
    public final LinearLayout reservationList;
    /**
     * subscribeBtn is a LinearLayout despite its name, so it takes clicks through
     * setOnClickListener like any view.
     */
    public final LinearLayout subscribeBtn;

    private FragmentReservationBinding(View rootView) {
        this.rootView = rootView;
        this.weekView = rootView.findViewById(R.id.weekView);
        this.reservationList = rootView.findViewById(R.id.reservationList);
        this.subscribeBtn = rootView.findViewById(R.id.subscribeBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentReservationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentReservationBinding(inflater.inflate(R.layout.fragment_reservation, parent, attachToParent));
    }
}
