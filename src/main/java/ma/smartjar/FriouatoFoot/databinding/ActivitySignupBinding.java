/*
 * Binds the registration layout: name, number and password fields, a country code picker, a
 * continue button and two text views. inflate builds the tree without a parent, and the private
 * constructor resolves each view once, so the public final fields stay bound to the root that
 * getRoot() returns.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_signup.xml.
 */
public final class ActivitySignupBinding {

    private final View rootView;
    public final EditText nameEditext;
    public final EditText editTextCarrierNumber;
    public final TextInputEditText passwordEditext;
    public final Button continueBtn;
    public final TextView signupText;
    public final CountryCodePicker ccp;
    public final TextView termOfUse;

    private ActivitySignupBinding(View rootView) {
        // Each lookup gives null if its id is missing from the layout; nothing here checks.
        this.rootView = rootView;
        this.nameEditext = rootView.findViewById(R.id.nameEditext);
        this.editTextCarrierNumber = rootView.findViewById(R.id.editTextCarrierNumber);
        this.passwordEditext = rootView.findViewById(R.id.passwordEditext);
        this.continueBtn = rootView.findViewById(R.id.continueBtn);
        this.signupText = rootView.findViewById(R.id.signupText);
        this.ccp = rootView.findViewById(R.id.ccp);
        this.termOfUse = rootView.findViewById(R.id.termOfUse);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySignupBinding inflate(LayoutInflater inflater) {
        // Detached inflation, so the caller attaches getRoot().
        return new ActivitySignupBinding(inflater.inflate(R.layout.activity_signup, null, false));
    }
}
