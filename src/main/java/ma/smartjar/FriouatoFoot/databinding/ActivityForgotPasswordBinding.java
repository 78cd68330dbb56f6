/*
 * Binds the password-reset layout: a country code picker and number field for the phone, a
 * password field, two buttons and two linear layouts. inflate creates the tree detached and the
 * private constructor resolves every view once, so all fields belong to the root that getRoot()
 * returns.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hbb20.CountryCodePicker;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_forgot_password.xml.
 */
public final class ActivityForgotPasswordBinding {

    private final View rootView;
    public final EditText editTextCarrierNumber;
    public final CountryCodePicker ccp;
    public final Button continueBtn;
    public final Button backBtn;
    public final LinearLayout linearLayout;
    public final LinearLayout phoneLL;
    public final EditText passwordEditext;

    /**
     * Only inflate calls this; each lookup gives null if the layout lacks that id, and nothing
     * here checks for it.
     */
    private ActivityForgotPasswordBinding(View rootView) {
        this.rootView = rootView;
        this.editTextCarrierNumber = rootView.findViewById(R.id.editTextCarrierNumber);
        this.ccp = rootView.findViewById(R.id.ccp);
        this.continueBtn = rootView.findViewById(R.id.continueBtn);
        this.backBtn = rootView.findViewById(R.id.backBtn);
        this.linearLayout = rootView.findViewById(R.id.linearLayout);
        this.phoneLL = rootView.findViewById(R.id.phoneLL);
        this.passwordEditext = rootView.findViewById(R.id.passwordEditext);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        // The caller must attach getRoot() itself, since inflation passes no parent.
        return new ActivityForgotPasswordBinding(inflater.inflate(R.layout.activity_forgot_password, null, false));
    }
}
