/*
 * Binds the main layout's bottom navigation bar; inflate builds the tree with no parent and the
 * constructor resolves the bar from it once.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_main.xml.
 */
public final class ActivityMainBinding {

    private final View rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        // The view id is nav_view while the field is navView, so renaming the id in the layout
        // means changing this lookup.
        this.navView = rootView.findViewById(R.id.nav_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
