/*
 * Shows the rules page in a WebView and gates entry to the main screen. Accepting stores the
 * prefRulesAccepted flag in TinyDB and opens MainActivity, while rejecting closes the app's task.
 * SignupActivity checks the same flag to decide whether to route here first.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import ma.smartjar.FriouatoFoot.databinding.ActivityRulesBinding;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

public class RulesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRulesBinding binding = ActivityRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebView webView = binding.webView;
        Button acceptBtn = binding.acceptBtn;
        Button rejectbtn = binding.rejectbtn;

        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The page address joins the base URL with the rules path from the loaded settings, so
        // those settings must already be present.
        webView.loadUrl(Helper.getNormalUrl() + Helper.settings.getInfo_rules());

        TinyDB tinyDB = new TinyDB(this);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before navigating. finish removes this screen, so pressing
                // back from MainActivity doesn't return here.
                tinyDB.putBoolean("prefRulesAccepted", true);
                startActivity(new Intent(RulesActivity.this, MainActivity.class));
                Animatoo.animateSlideLeft(RulesActivity.this);
                finish();
            }
        });
        rejectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity.
                finishAffinity();
            }
        });
    }

    /**
     * Keeps every link the user follows inside this WebView. Returning true tells the WebView the
     * load has already been handled.
     */
    private static class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
