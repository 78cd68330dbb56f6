/*
 * Binds the rules layout, a web view with accept and reject buttons, all resolved once from the
 * tree that inflate builds without a parent.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_rules.xml.
 */
public final class ActivityRulesBinding {

    private final View rootView;
    public final WebView webView;
    public final Button acceptBtn;
    public final Button rejectbtn;

    private ActivityRulesBinding(View rootView) {
        this.rootView = rootView;
        // Nothing here loads a page or changes web settings; the code holding the binding does
        // that.
        this.webView = rootView.findViewById(R.id.webView);
        this.acceptBtn = rootView.findViewById(R.id.acceptBtn);
        this.rejectbtn = rootView.findViewById(R.id.rejectbtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRulesBinding inflate(LayoutInflater inflater) {
        return new ActivityRulesBinding(inflater.inflate(R.layout.activity_rules, null, false));
    }
}
