/*
 * Lets a user enter a confirmation code and look it up. The continue button stores the entered
 * code and asks ConfirmationViewModel for the matching page. The status LiveData observer then
 * turns the answer into either an error toast or a move to ConfirmationActivity. The next screen
 * receives the stored code, along with the user name and CIN read from the response JSON.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.textfield.TextInputEditText;

import es.dmoral.toasty.Toasty;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.databinding.ActivityConfirmationCodeBinding;
import ma.smartjar.FriouatoFoot.ui.confirmation.ConfirmationViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationCodeActivity extends AppCompatActivity {

    private ConfirmationViewModel confirmationViewModel;
    private ActivityConfirmationCodeBinding binding;
    private Dialog progressDialog;
    /**
     * Written on each non-empty submission and read in the status observer to fill the
     * confirmation_code extra.
     */
    private String lookedUpCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextInputEditText editTextCode=binding.editTextCode;
        Button continueBtn=binding.continueBtn;
        Button backBtn=binding.backBtn;
        progressDialog = Helper.showProgressDialog(this);

        confirmationViewModel=new ViewModelProvider(this).get(ConfirmationViewModel.class);

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty field sends no request and only shows an error toast.
                if(editTextCode.getText() != null && editTextCode.getText().length()>0) {
                    lookedUpCode = editTextCode.getText().toString();
                    confirmationViewModel.getConfirmationPage(lookedUpCode);
                }
                else Toasty.error(ConfirmationCodeActivity.this,getString(R.string.conirmation_code_error),Toasty.LENGTH_LONG).show();
            }
        });
        confirmationViewModel.getStatus().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // The progress dialog is dismissed before the null check, so even a null result
                // closes it.
                progressDialog.dismiss();
                if(apiResult == null)return;
                // Any status of zero or more counts as success; negative values are failures and
                // go to the error branch below.
                if(apiResult.getStatus() >= 0){
                    try {
                        // The success data is cast to a JSONObject. A missing user_name or
                        // user_cin key makes getString throw JSONException, which is caught and
                        // shown as the generic error toast instead of navigating.
                        JSONObject data = (JSONObject) apiResult.getSuccess().getData();
                        Intent intent=new Intent(ConfirmationCodeActivity.this,ConfirmationActivity.class);
                        // The code that was looked up, whatever the field holds now.
                        intent.putExtra("confirmation_code",lookedUpCode);
                        intent.putExtra("name",data.getString("user_name"));
                        intent.putExtra("cin",data.getString("user_cin"));
                        startActivity(intent);
                        Animatoo.animateSlideLeft(ConfirmationCodeActivity.this);
                    }catch (JSONException e){
                        Toasty.error(ConfirmationCodeActivity.this,getString(R.string.confirmation_code_error),Toasty.LENGTH_LONG).show();
                    }

                }else {
                    // A non-empty server message is shown as it is; a null or empty one falls back
                    // to the generic confirmation code error.
                    if(apiResult.getError_message() != null && !apiResult.getError_message().isEmpty()){
                        Toasty.error(ConfirmationCodeActivity.this,apiResult.getError_message(),Toasty.LENGTH_LONG).show();
                    }else{
                        Toasty.error(ConfirmationCodeActivity.this,getString(R.string.confirmation_code_error),Toasty.LENGTH_LONG).show();
                    }
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
