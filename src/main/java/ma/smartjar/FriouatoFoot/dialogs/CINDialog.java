/*
 * Collects a CIN in a dialog and passes it to the registered callback. The send button trims the
 * input and calls cinSubmitted only when the result is non-empty and a listener is set. The dialog
 * stays open after sending, so closing it is up to the listener.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import ma.smartjar.FriouatoFoot.R;

/**
 * Asks for the user's CIN; an empty one is not handed on.
 */
public class CINDialog extends Dialog {

    private OnCallBack listener;

    public CINDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Set this before the user can tap send; a tap with no listener is dropped.
     */
    public void setListener(OnCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cin_dialog);

        EditText cinEditText = findViewById(R.id.CINEditText);
        Button sendBtn = findViewById(R.id.continueBtn);
        sendBtn.setOnClickListener(view -> {
            String cin = cinEditText.getText().toString().trim();
            if (!cin.isEmpty() && listener != null) listener.cinSubmitted(cin);
        });
    }

    public interface OnCallBack {
        void cinSubmitted(String cin);
    }
}
