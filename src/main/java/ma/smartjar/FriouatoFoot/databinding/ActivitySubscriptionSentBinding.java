/*
 * Binds the layout with four text views and a verify button, resolved once by the private
 * constructor from the tree that inflate builds without a parent.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_subscription_sent.xml.
 */
public final class ActivitySubscriptionSentBinding {

    private final View rootView;
    public final TextView nameTxt;
    public final TextView bankName;
    /**
     * Plain text views; the code holding the binding sets what they show.
     */
    public final TextView ribTxt;
    public final TextView amountTxt;
    public final Button verifyBtn;

    private ActivitySubscriptionSentBinding(View rootView) {
        this.rootView = rootView;
        this.nameTxt = rootView.findViewById(R.id.nameTxt);
        this.bankName = rootView.findViewById(R.id.bankName);
        this.ribTxt = rootView.findViewById(R.id.ribTxt);
        this.amountTxt = rootView.findViewById(R.id.amountTxt);
        this.verifyBtn = rootView.findViewById(R.id.verifyBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySubscriptionSentBinding inflate(LayoutInflater inflater) {
        // The caller attaches getRoot() itself.
        return new ActivitySubscriptionSentBinding(inflater.inflate(R.layout.activity_subscription_sent, null, false));
    }
}
