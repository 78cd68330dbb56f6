/*
 * Builds the home screen. It shows the profile name and a subscription summary taken from the
 * global user model, lists events, and offers logout. Events and logout results come from a
 * fragment-scoped HomeViewModel, and the events observer is attached before the events request is
 * made. A non-negative logout status clears stored user data and restarts at the login screen; a
 * negative one shows an error toast.
 */
package ma.smartjar.FriouatoFoot.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.activities.LoginActivity;
import ma.smartjar.FriouatoFoot.adapters.EventAdapter;
import ma.smartjar.FriouatoFoot.databinding.FragmentHomeBinding;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentHomeBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        final TextView profileTitle = binding.profileTitle;
        // Reads the name once; later changes to that LiveData are not shown because it is never
        // observed.
        profileTitle.setText(homeViewModel.getProfileName().getValue());
        RecyclerView recyclerView = binding.eventsRV;
        TextView TxtNoData = binding.noDataTxt;
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The list stays hidden until a non-empty event list arrives.
        recyclerView.setVisibility(View.GONE);

        LinearLayout subLayout = binding.subLayout;
        if (Helper.userModel.getSubscription() != null) {
            subLayout.setVisibility(View.VISIBLE);
            TextView subPlan = binding.subPlan;
            TextView subHours = binding.subHours;
            TextView subDays = binding.subDays;

            // Type 0 shows the 3-month plan and 1 the 6-month plan; any other value, for example
            // 2, falls through to the 12-month label.
            if (Helper.userModel.getSubscription().getType() == 0) {
                subPlan.setText(getString(R.string.plan_3_months));
            } else if (Helper.userModel.getSubscription().getType() == 1) {
                subPlan.setText(getString(R.string.plan_6_months));

            } else {
                subPlan.setText(getString(R.string.plan_12_months));
            }
            // Likewise 1 or 2 weekly hours get their own labels, and every other count shows the
            // 3-hours text.
            if (Helper.userModel.getSubscription().getNum_hours() == 1) {
                subHours.setText(getString(R.string.hours_1_hour_week));
            } else if (Helper.userModel.getSubscription().getNum_hours() == 2) {
                subHours.setText(getString(R.string.hours_2_hours_week));
            } else {
                subHours.setText(getString(R.string.hour_3_h_week));

            }
            subDays.setText(Helper.getSubDate(requireContext()));
        } else {
            subLayout.setVisibility(View.GONE);
        }
        // Tied to the view lifecycle, so the observer is dropped with the view. An empty list
        // changes nothing, and each non-empty emission builds a new adapter.
        homeViewModel.getEventsLiveData().observe(getViewLifecycleOwner(), events -> {
            if (events.size() > 0) {
                EventAdapter adapter = new EventAdapter(getContext(), events);
                TxtNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
            }
        });
        homeViewModel.getEventsData(Helper.getToken(getActivity()));

        binding.logoutImg.setOnClickListener(view -> homeViewModel.logout(Helper.getToken(getActivity())));


        homeViewModel.getStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any status of 0 or more counts as a successful logout.
                if (integer > -1) {
                    Helper.resetUserData(getContext());
                    Toasty.success(requireContext(), getString(R.string.logout_success), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Animatoo.animateSlideRight(requireContext());
                    // Login is started first; finishAffinity then closes this activity and those
                    // below it in the task, so Back cannot return to the signed-in screens.
                    requireActivity().finishAffinity();
                } else {
                    Toasty.error(requireContext(), getString(R.string.logout_failed), Toast.LENGTH_LONG).show();
                }
            }
        });


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }

}
