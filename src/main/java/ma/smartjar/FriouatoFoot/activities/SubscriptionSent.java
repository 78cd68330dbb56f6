/*
 * Shows the bank-transfer details from Helper.settings (account name, bank and RIB) together with
 * the subscription total received as the "totalAmount" extra. The verify button only closes the
 * screen.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivitySubscriptionSentBinding;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class SubscriptionSent extends AppCompatActivity {

    ActivitySubscriptionSentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubscriptionSentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra reads as 0, so the check below also catches a launch without an amount.
        double totalAmount = getIntent().getDoubleExtra("totalAmount", 0);

        // A zero total closes the screen before any bank details are shown.
        if (totalAmount == 0){
            finish();
            return ;
        }

        TextView nameTxt = binding.nameTxt;
        TextView bankTv = binding.bankName;
        TextView ribTV = binding.ribTxt;
        TextView totalPriceTV = binding.amountTxt;

        Button verifyButton = binding.verifyBtn;

        nameTxt.setText(String.format(getString(R.string.confirmation_name),
                Helper.settings.getBank_name()));
        bankTv.setText(String.format(getString(R.string.bank_name),
                Helper.settings.getBank_bank_name()));
        ribTV.setText(String.format(getString(R.string.rib_txt),
                Helper.settings.getBank_rib()));
        // The amount string's format receives the raw double.
        totalPriceTV.setText(String.format(getString(R.string.amount), totalAmount));

        verifyButton.setOnClickListener((view -> {
            finish();
        }));


    }
}
