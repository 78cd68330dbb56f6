/*
 * Binds the splash layout, whose only looked-up view is a text view; inflate builds the tree with
 * no parent and the constructor resolves it once.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_splash_screen.xml.
 */
public final class ActivitySplashScreenBinding {

    private final View rootView;
    public final TextView copyrightTV;

    private ActivitySplashScreenBinding(View rootView) {
        this.rootView = rootView;
        this.copyrightTV = rootView.findViewById(R.id.copyrightTV);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // The caller must attach getRoot(), since no parent is passed.
        return new ActivitySplashScreenBinding(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }
}
