/*
 * Fills three text views from Helper.userModel's subscription and closes on cancel.
 * Helper.userModel and its subscription must be set before the dialog is created, because onCreate
 * reads them without checks.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.model.SubscriptionModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

/**
 * Shows the user's current subscription: plan, hours a week, and its days and hours.
 */
public class SubscriptionDialog extends Dialog {

    private static final int[] PLANS = {R.string.plan_3_months, R.string.plan_6_months, R.string.plan_12_months};
    private static final int[] HOURS = {R.string.hours_1_hour_week, R.string.hours_2_hours_week, R.string.hour_3_h_week};

    public SubscriptionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_dialog);

        SubscriptionModel subscription = Helper.userModel.getSubscription();
        TextView subPlan = findViewById(R.id.subPlan);
        TextView subHours = findViewById(R.id.subHours);
        TextView subDays = findViewById(R.id.subDays);
        // type indexes PLANS directly, so it must be 0, 1 or 2. num_hours is shifted down by one,
        // so 2 shows HOURS[1], the two-hours-a-week text, and any value outside 1 to 3 throws.
        subPlan.setText(PLANS[subscription.getType()]);
        subHours.setText(HOURS[subscription.getNum_hours() - 1]);
        subDays.setText(Helper.getSubDate(getContext()));
        findViewById(R.id.cancelBtn).setOnClickListener(view -> dismiss());
    }
}
