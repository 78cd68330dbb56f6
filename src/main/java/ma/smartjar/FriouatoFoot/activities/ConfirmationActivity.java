/*
 * Shows a booking confirmation screen: it reads the confirmation code, name and CIN passed as
 * intent extras by the screen that looked the code up, and writes each one into its text view
 * through a format string resource.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivityConfirmationBinding;

public class ConfirmationActivity extends AppCompatActivity {

    ActivityConfirmationBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView nameTxt=binding.nameTxt;
        TextView CINTxt=binding.CINTxt;
        TextView confirmationCodeTxt=binding.confirmationCodeTxt;

        String confirmation_code = getIntent().getStringExtra("confirmation_code");
        String name = getIntent().getStringExtra("name");
        String CIN = getIntent().getStringExtra("cin");
        // All three extras must be present and non-empty; if any of them is null or empty, the
        // activity is finished.
        if(confirmation_code == null || confirmation_code.isEmpty() ||
                name == null || name.isEmpty() || CIN == null || CIN.isEmpty()){
            finish();
        }
        nameTxt.setText(String.format(getString(R.string.confirmation_name),name));
        CINTxt.setText(String.format(getString(R.string.confirmation_cin),CIN));
        confirmationCodeTxt.setText(String.format(getString(R.string.confirmation_code_txt),confirmation_code));
    }
}
