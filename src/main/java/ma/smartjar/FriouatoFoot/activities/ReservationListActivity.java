/*
 * Shows the signed-in user's reservations in three tabs (upcoming, completed, canceled) and loads
 * each list through the view model with the stored token. Two LiveData streams drive the screen:
 * getStatus renders a loaded list, and getCancelStatus reports a cancellation and then reloads the
 * current tab. A single progress dialog is shown before each request, and whichever observer
 * receives the answer dismisses it. Tapping an unpaid row offers to cancel it, and tapping a paid
 * row opens ConfirmationActivity. Because onResume clicks the refresh button, the list reloads
 * each time the screen comes back.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.tabs.TabLayout;
import com.nordan.dialog.Animation;
import com.nordan.dialog.DialogType;
import com.nordan.dialog.NordanAlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.adapters.ReservationAdapter;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.Matches;
import ma.smartjar.FriouatoFoot.databinding.ActivityReservationListBinding;
import ma.smartjar.FriouatoFoot.ui.reservation_list.ReservationListViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class ReservationListActivity extends AppCompatActivity {
    /**
     * Shared by every request path in this screen, so each show needs a later emission on one of
     * the two observed streams to dismiss it.
     */
    private Dialog progressDialog;
    private ReservationListViewModel reservationListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReservationListBinding binding = ActivityReservationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scoped to this activity through ViewModelProvider, so the view model outlives
        // configuration changes and the observers below get its latest value when they attach.
        reservationListViewModel = new ViewModelProvider(this).get(ReservationListViewModel.class);

        ImageView backBtn = binding.backBtn;
        ImageView refreshbtn = binding.refreshbtn;
        RecyclerView reservationRecyclerView = binding.reservationRecyclerView;
        TabLayout tabLayout = binding.tabLayout;
        TextView noDataTV = binding.noDataTV;
        TextView noteTV = binding.noteTV;

        // Reused for every request below rather than created once per request.
        progressDialog = Helper.showProgressDialog(this);

        backBtn.setOnClickListener(view -> finish());

        ((SimpleItemAnimator) Objects.requireNonNull(reservationRecyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        // The line above turns off change animations so rows aren't cross-faded on update. Rows
        // form one vertical list, and fixed size lets RecyclerView skip re-measuring itself when
        // the adapter's contents change.
        reservationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reservationRecyclerView.setHasFixedSize(true);
        // The reservation timeout from the loaded settings is formatted into the payment note. The
        // note is only shown on the upcoming tab.
        noteTV.setText(String.format(Locale.getDefault(), getString(R.string.payment_note),
                Helper.settings.getReservation_timeout()));

        // Reloads the currently selected tab, also on every resume. It repeats the same
        // position-to-tab mapping as the tab listener and the post-cancel reload, so all three must
        // change together.
        refreshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                noteTV.setVisibility(View.VISIBLE);
                String tab = "upcoming";
                if (tabLayout.getSelectedTabPosition() == 1) {
                    tab = "completed";
                    noteTV.setVisibility(View.GONE);
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    tab = "canceled";
                    noteTV.setVisibility(View.GONE);
                }
                reservationListViewModel.getReservationList(Helper.getToken(ReservationListActivity.this), tab);
            }
        });

        // A status of zero or more counts as success. A null result shows the empty text but
        // leaves any previous list on screen.
        reservationListViewModel.getStatus().observe(this, result -> {
            progressDialog.dismiss();
            if (result == null) {
                noDataTV.setVisibility(View.VISIBLE);
                return;
            }
            if (result.getStatus() >= 0) {
                noDataTV.setVisibility(View.GONE);
                // The success payload of a list load is cast straight to a list of Matches. An
                // empty list is handled the same way as a failure, by hiding the list and showing
                // the empty text.
                ArrayList<Matches> data = (ArrayList<Matches>) result.getSuccess().getData();
                if (data.size() > 0) {
                    // A new adapter is built on each load. The click listener captures this same
                    // list, so a clicked position indexes the rows actually on screen.
                    ReservationAdapter adapter = new ReservationAdapter(this, data);
                    adapter.setClickListener(new ReservationAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Status is compared without regard to case. A tap on a row whose
                            // status is neither unpaid nor paid does nothing.
                            Matches matches = data.get(position);
                            if (matches.getStatus().equalsIgnoreCase("unpaid")) {
                                NordanAlertDialog.Builder builder = new NordanAlertDialog.Builder(ReservationListActivity.this)
                                        .setDialogType(DialogType.QUESTION)
                                        .setAnimation(Animation.SLIDE)
                                        .isCancellable(true)
                                        .setTitle(getString(R.string.dialog_cancel_match_title))
                                        .setMessage(getString(R.string.dialog_cancel_match_desc))
                                        .setPositiveBtnText(getString(R.string.yes))
                                        .onPositiveClicked(() -> {
                                            progressDialog.show();
                                            // The result of this call comes back through the
                                            // getCancelStatus observer below, not through this
                                            // dialog.
                                            reservationListViewModel.cancelReservation(Helper.getToken(ReservationListActivity.this), matches.getId());
                                        })
                                        .setNegativeBtnText(getString(R.string.no));
                                NordanAlertDialog dialog = builder.build();
                                dialog.show();
                            } else if (matches.getStatus().equalsIgnoreCase("paid")) {
                                Intent intent = new Intent(ReservationListActivity.this, ConfirmationActivity.class);
                                intent.putExtra("confirmation_code", matches.getConfirmation_code());
                                intent.putExtra("name", Helper.userModel.getDisplayName());
                                intent.putExtra("cin", Helper.userModel.getCin());
                                startActivity(intent);
                                Animatoo.animateSlideLeft(ReservationListActivity.this);
                            }
                        }
                    });

                    reservationRecyclerView.setAdapter(adapter);
                    reservationRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.VISIBLE);
                    reservationRecyclerView.setVisibility(View.GONE);
                }
            } else {
                // A non-empty server message is preferred, and otherwise a generic cannot-get-data
                // message is shown.
                noDataTV.setVisibility(View.VISIBLE);
                reservationRecyclerView.setVisibility(View.GONE);
                if (result.getError_message() != null && !result.getError_message().isEmpty())
                    Toasty.error(this, result.getError_message(), Toasty.LENGTH_LONG).show();
                else
                    Toasty.error(this, getString(R.string.cannot_get_data), Toasty.LENGTH_LONG).show();
            }
        });
        // Receives each cancellation answer. On success it reloads the selected tab, so the
        // canceled row drops out of the upcoming list.
        reservationListViewModel.getCancelStatus().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                progressDialog.dismiss();
                if (result == null) {
                    noDataTV.setVisibility(View.VISIBLE);
                    return;
                }
                if (result.getStatus() >= 0) {
                    Toasty.success(ReservationListActivity.this, ReservationListActivity.this.getString(R.string.reservation_canceld), Toasty.LENGTH_LONG).show();

                    noteTV.setVisibility(View.VISIBLE);
                    String tab = "upcoming";
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        tab = "completed";
                        noteTV.setVisibility(View.GONE);
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        tab = "canceled";
                        noteTV.setVisibility(View.GONE);
                    }
                    // The progress dialog was already dismissed above and isn't shown again, so
                    // this reload runs without it.
                    reservationListViewModel.getReservationList(Helper.getToken(ReservationListActivity.this), tab);

                } else {
                    if (result.getError_message() != null && !result.getError_message().isEmpty())
                        Toasty.error(ReservationListActivity.this, result.getError_message(), Toasty.LENGTH_LONG).show();
                    else
                        Toasty.error(ReservationListActivity.this, ReservationListActivity.this.getString(R.string.cannot_cancel_reservation), Toasty.LENGTH_LONG).show();
                }
            }
        });
        // Loads only when the selection changes. Reselecting the current tab does nothing, which
        // leaves the refresh button as the way to reload it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                progressDialog.show();
                noteTV.setVisibility(View.VISIBLE);
                // Position 0, and any position other than 1 or 2, falls back to upcoming with the
                // payment note visible.
                String t = "upcoming";
                if (tab.getPosition() == 1) {
                    t = "completed";
                    noteTV.setVisibility(View.GONE);
                } else if (tab.getPosition() == 2) {
                    t = "canceled";
                    noteTV.setVisibility(View.GONE);
                }
                reservationListViewModel.getReservationList(Helper.getToken(ReservationListActivity.this), t);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Runs on the first show and on every return, for example back from ConfirmationActivity. It
     * reloads the selected tab as the refresh button does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.refreshbtn).performClick();
    }
}
