/*
 * Hosts the main screen with bottom navigation and, on start, either forces an app update or asks
 * for a missing CIN. A CIN entered in CINDialog is sent through MainViewModel.updateCIN with the
 * stored token. The Integer status observer then closes the progress dialog and reports success or
 * failure.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.dmoral.toasty.Toasty;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivityMainBinding;
import ma.smartjar.FriouatoFoot.dialogs.CINDialog;
import ma.smartjar.FriouatoFoot.dialogs.UpdateDialog;
import ma.smartjar.FriouatoFoot.ui.mainactivity.MainViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class MainActivity extends AppCompatActivity {

    private Dialog loadingProgressBar;
    private MainViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        loadingProgressBar = Helper.showProgressDialog(this);
        mainViewModel.getStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                loadingProgressBar.dismiss();
                // A negative result means the update failed; zero or more counts as success.
                if (result < 0) {
                    Toasty.error(MainActivity.this, getString(R.string.cin_update_failed), Toasty.LENGTH_SHORT).show();
                } else Toasty.success(MainActivity.this, getString(R.string.cin_updated), Toasty.LENGTH_SHORT).show();
            }
        });
        // Runs only when Helper.settings is loaded and Helper.getInt of its app version yields
        // more than 2; because of the else, the CIN prompt is skipped whenever the update dialog
        // shows.
        if (Helper.settings != null && Helper.getInt(Helper.settings.getApp_version(), 2) > 2){
            UpdateDialog updateDialog = new UpdateDialog(this);
            // Not cancelable, so the dialog cannot be dismissed by back or an outside tap; its
            // listener opens the app link in an ACTION_VIEW intent.
            updateDialog.setCancelable(false);
            updateDialog.setListener(() -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Helper.settings.getApp_link()));
                startActivity(intent);
            });
            updateDialog.show();
        }else checkCIN();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_reservation, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        // Ties the bottom navigation view to the nav host's controller, so selecting an item
        // switches destination.
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    /**
     * Does nothing when no user model is loaded; a CIN that is null or the literal text "null"
     * counts as missing.
     */
    private void checkCIN() {
        if (Helper.userModel != null) {
            if (Helper.userModel.getCin() == null || Helper.userModel.getCin().equals("null")) {
                CINDialog cinDialog = new CINDialog(this);
                cinDialog.setCancelable(true);

                cinDialog.setListener(new CINDialog.OnCallBack() {
                    @Override
                    public void cinSubmitted(String cin) {
                        // The progress dialog opened here is closed by the status observer once
                        // updateCIN reports back.
                        loadingProgressBar.show();
                        mainViewModel.updateCIN(cin, Helper.getToken(MainActivity.this));
                        cinDialog.dismiss();
                    }
                });
                cinDialog.show();
            }
        }
    }
}
