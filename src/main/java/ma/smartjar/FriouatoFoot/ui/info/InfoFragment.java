/*
 * Fills the info screen's address, phone and email from Helper.settings and turns three views into
 * links that open WebViewActivity on pages of the backend site. Helper.settings must be loaded
 * before onCreateView runs, since it is dereferenced directly.
 */
package ma.smartjar.FriouatoFoot.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.activities.WebViewActivity;
import ma.smartjar.FriouatoFoot.utils.Helper;

/**
 * The club's address, phone and email, and its pictures, privacy and rules pages.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_info, container, false);

        ((TextView) root.findViewById(R.id.address)).setText(Helper.settings.getInfo_address());
        ((TextView) root.findViewById(R.id.telephone)).setText(Helper.settings.getInfo_phone());
        ((TextView) root.findViewById(R.id.contactus)).setText(Helper.settings.getInfo_email());
        openPage(root.findViewById(R.id.pictures), Helper.settings.getInfo_pictures());
        openPage(root.findViewById(R.id.privacyPolicy), Helper.settings.getInfo_privacy());
        openPage(root.findViewById(R.id.rulesInternal), Helper.settings.getInfo_rules());
        return root;
    }

    /**
     * The page path is captured now but the server address is read at tap time, so the URL is
     * Helper.getNormalUrl() as it stands then plus the settings' path.
     */
    private void openPage(View view, String page) {
        view.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), WebViewActivity.class);
            intent.putExtra("url", Helper.getNormalUrl() + page);
            startActivity(intent);
        });
    }
}
