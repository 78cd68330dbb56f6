/*
 * Binds the sign-in layout: a country code picker and number field for the phone, a password
 * field, two buttons and two text views. inflate builds the tree without a parent and hands it to
 * the private constructor, which resolves every view once, so the public final fields stay tied to
 * that single root.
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
 * View binding for layout/activity_login.xml.
 */
public final class ActivityLoginBinding {

    private final View rootView;
    public final EditText editTextCarrierNumber;
    public final TextInputEditText passwordEditext;
    public final Button continueBtn;
    public final Button confirmationBtn;
    public final TextView signupText;
    public final TextView forgotPassword;
    public final CountryCodePicker ccp;

    /**
     * Lookups run once, in declaration order; an id absent from the layout leaves its field null.
     */
    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
        this.editTextCarrierNumber = rootView.findViewById(R.id.editTextCarrierNumber);
        this.passwordEditext = rootView.findViewById(R.id.passwordEditext);
        this.continueBtn = rootView.findViewById(R.id.continueBtn);
        this.confirmationBtn = rootView.findViewById(R.id.confirmationBtn);
        this.signupText = rootView.findViewById(R.id.signupText);
        this.forgotPassword = rootView.findViewById(R.id.forgotPassword);
        this.ccp = rootView.findViewById(R.id.ccp);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Detached inflation, so the caller must attach getRoot().
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
