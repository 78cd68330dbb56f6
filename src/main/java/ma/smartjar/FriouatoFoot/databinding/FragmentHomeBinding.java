/*
 * Binds the home fragment's layout: a title, a recycler view with a no-data text, a linear layout
 * with three subscription text views, and a logout image. Unlike the activity bindings, inflate
 * takes a parent and an attach flag, so the root's layout_ attributes resolve against that
 * container.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/fragment_home.xml.
 */
public final class FragmentHomeBinding {

    private final View rootView;
    public final TextView profileTitle;
    public final RecyclerView eventsRV;
    public final TextView noDataTxt;
    public final LinearLayout subLayout;
    public final TextView subPlan;
    public final TextView subHours;
    public final TextView subDays;
    public final ImageView logoutImg;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        this.profileTitle = rootView.findViewById(R.id.profileTitle);
        this.eventsRV = rootView.findViewById(R.id.eventsRV);
        this.noDataTxt = rootView.findViewById(R.id.noDataTxt);
        this.subLayout = rootView.findViewById(R.id.subLayout);
        this.subPlan = rootView.findViewById(R.id.subPlan);
        this.subHours = rootView.findViewById(R.id.subHours);
        this.subDays = rootView.findViewById(R.id.subDays);
        this.logoutImg = rootView.findViewById(R.id.logoutImg);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * From onCreateView, attachToParent must be false because the fragment manager adds the root
     * itself; true would add it twice.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
