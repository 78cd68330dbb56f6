/*
 * Shows the update_dialog layout, and a tap on its continue button calls onUpdate on the listener
 * given to setListener; the dialog never dismisses itself.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ma.smartjar.FriouatoFoot.R;

/**
 * Tells that an update is required; its button hands over to the listener.
 */
public class UpdateDialog extends Dialog {

    private OnCallBack listener;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        findViewById(R.id.continueBtn).setOnClickListener(view -> {
            // A tap before any listener is set, or after null was set, does nothing.
            if (listener != null) listener.onUpdate();
        });
    }

    public interface OnCallBack {
        void onUpdate();
    }
}
