/*
 * Binds the code-entry layout: inflate builds the view tree and the private constructor resolves
 * the code field and both buttons from it once, so the fields stay fixed for the binding's life.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_confirmation_code.xml.
 */
public final class ActivityConfirmationCodeBinding {

    private final View rootView;
    public final TextInputEditText editTextCode;
    public final Button continueBtn;
    public final Button backBtn;

    private ActivityConfirmationCodeBinding(View rootView) {
        this.rootView = rootView;
        this.editTextCode = rootView.findViewById(R.id.editTextCode);
        this.continueBtn = rootView.findViewById(R.id.continueBtn);
        this.backBtn = rootView.findViewById(R.id.backBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityConfirmationCodeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes take effect only once the caller
        // attaches getRoot().
        return new ActivityConfirmationCodeBinding(inflater.inflate(R.layout.activity_confirmation_code, null, false));
    }
}
