/*
 * Looks up the three text views of the confirmation layout once, when inflate builds the binding,
 * so callers read them as fields instead of searching the view tree each time.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_confirmation.xml.
 */
public final class ActivityConfirmationBinding {

    private final View rootView;
    public final TextView nameTxt;
    public final TextView CINTxt;
    public final TextView confirmationCodeTxt;

    private ActivityConfirmationBinding(View rootView) {
        this.rootView = rootView;
        this.nameTxt = rootView.findViewById(R.id.nameTxt);
        this.CINTxt = rootView.findViewById(R.id.CINTxt);
        this.confirmationCodeTxt = rootView.findViewById(R.id.confirmationCodeTxt);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityConfirmationBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must attach getRoot() itself;
        // a view missing from the layout leaves its field null.
        return new ActivityConfirmationBinding(inflater.inflate(R.layout.activity_confirmation, null, false));
    }
}
