/*
 * Shows the rules text from Helper.settings; cancel closes the dialog and continue calls
 * onReserve. Helper.settings must be set before the dialog is created, because onCreate reads it
 * directly.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.utils.Helper;

/**
 * Shows the reservation rules from the settings before a reservation is sent.
 */
public class ReserveDialog extends Dialog {

    private OnCallBack listener;

    public ReserveDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_dialog);

        TextView rules = findViewById(R.id.rulesInternal);
        rules.setText(Helper.settings.getReservation_rules());
        findViewById(R.id.cancelBtn).setOnClickListener(view -> dismiss());
        // Continue does not dismiss, so the listener must close the dialog; with no listener the
        // tap does nothing.
        findViewById(R.id.continueBtn).setOnClickListener(view -> {
            if (listener != null) listener.onReserve();
        });
    }

    public interface OnCallBack {
        void onReserve();
    }
}
