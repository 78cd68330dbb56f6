/*
 * Shows the pitch calendar in a WeekView limited to today through six days ahead. It colours the
 * user's own bookings, other bookings and holidays differently, and lets the user book a free
 * one-hour slot at least an hour away. Data flows from a once-a-minute poll through
 * ReservationViewModel into the weekViewEvents list, which the month listener filters whenever the
 * calendar asks for a month. Booking goes through a snackbar action, then a ReserveDialog, then
 * the view model, whose status LiveData drives the success or error toast. Polling starts in
 * onResume and stops in onDestroyView, and tapping an event shows its details in an indefinite
 * snackbar.
 */
package ma.smartjar.FriouatoFoot.ui.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.activities.ReservationListActivity;
import ma.smartjar.FriouatoFoot.activities.SubscriptionActivity;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.Holidays;
import ma.smartjar.FriouatoFoot.data.model.Matches;
import ma.smartjar.FriouatoFoot.data.model.Reservations;
import ma.smartjar.FriouatoFoot.databinding.FragmentReservationBinding;
import ma.smartjar.FriouatoFoot.dialogs.ReserveDialog;
import ma.smartjar.FriouatoFoot.dialogs.SubscriptionDialog;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class ReservationFragment extends Fragment {

    private static final String TAG = "ReservationFragment";
    private FragmentReservationBinding binding;
    private ReservationViewModel reservationViewModel;
    /**
     * Events from the latest poll. The list is cleared and refilled on each reservations update
     * and read by the month listener, so it must be filled before notifyDatasetChanged is called.
     */
    private final ArrayList<WeekViewEvent> weekViewEvents = new ArrayList<>();
    /**
     * Holds only the most recently created snackbar; the action handlers and onDestroyView dismiss
     * whatever this points to at that moment.
     */
    private Snackbar snackbar;
    /**
     * Uses the looper of the thread that constructs the fragment, and schedules only the refresh
     * runnable.
     */
    private final Handler mHandler = new Handler();
    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the view model and its repository's LiveData outlive view
        // recreation while the fragment itself lives.
        reservationViewModel =
                new ViewModelProvider(this).get(ReservationViewModel.class);

        binding = FragmentReservationBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        WeekView mWeekView = binding.weekView;
        LinearLayout reservation_list = binding.reservationList;
        LinearLayout subscribe_btn = binding.subscribeBtn;
        // Both bounds start at now, so the minimum date is today and earlier days cannot be
        // browsed.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // allow browsing up to 6 days ahead
        maxDate.add(Calendar.DATE, 6);
        mWeekView.setMinDate(minDate);
        mWeekView.setMaxDate(maxDate);

        reservation_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(requireContext(), ReservationListActivity.class);
                startActivity(i);
                Animatoo.animateSlideLeft(requireContext()); //fire the slide left animation
            }
        });
        subscribe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with a subscription sees its details in a dialog; otherwise the
                // subscription screen opens.
                if (Helper.userModel.getSubscription() != null)
                    new SubscriptionDialog(requireContext()).show();
                else {
                    startActivity(new Intent(requireContext(), SubscriptionActivity.class));
                    Animatoo.animateSlideLeft(requireContext()); //fire the slide left animation
                }
            }
        });

        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {

            @Override
            public String interpretDate(Calendar date) {
                // something like: 09/03
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM", Locale.getDefault());
                return sdf.format(date.getTime());
            }

            @Override
            public String interpretTime(int hours) {
                // something like: "12:00"
                return String.format(Locale.getDefault(), "%d:00", hours);
            }
        });

        // The user's own booking, a holiday (no event type) and another user's booking each pick a
        // different message, and each message is filled with the start hour, the end hour and the
        // date.
        mWeekView.setOnEventClickListener((event, eventRect) -> {

            // A null user id falls through to the other branches; the comparison ignores case.
            if (event.getUserID() != null && event.getUserID().equalsIgnoreCase(Helper.userModel.getUserId())) {
                snackbar = Snackbar
                        .make(binding.getRoot(),
                                String.format(getString(R.string.reservation_info_user),
                                        Helper.convertCalenderToString(event.getStartTime(), "HH:00"),
                                        Helper.convertCalenderToString(event.getEndTime(), "HH:00"),
                                        Helper.convertCalenderToString(event.getStartTime(), "dd/MM/yyyy")),
                                BaseTransientBottomBar.LENGTH_INDEFINITE);
            } else {
                if (event.getEventType() == null) {
                    snackbar = Snackbar
                            .make(binding.getRoot(),
                                    String.format(getString(R.string.holiday_user),
                                            Helper.convertCalenderToString(event.getStartTime(), "HH:00"),
                                            Helper.convertCalenderToString(event.getEndTime(), "HH:00"),
                                            Helper.convertCalenderToString(event.getStartTime(), "dd/MM/yyyy")),
                                    BaseTransientBottomBar.LENGTH_INDEFINITE);
                } else {
                    snackbar = Snackbar
                            .make(binding.getRoot(),
                                    String.format(getString(R.string.reservation_info),
                                            Helper.convertCalenderToString(event.getStartTime(), "HH:00"),
                                            Helper.convertCalenderToString(event.getEndTime(), "HH:00"),
                                            Helper.convertCalenderToString(event.getStartTime(), "dd/MM/yyyy")),
                                    BaseTransientBottomBar.LENGTH_INDEFINITE);
                }

            }

            // The action reads the field when tapped, so it dismisses whichever snackbar is
            // current at that moment.
            snackbar.setAction(getString(R.string.dismiss), view -> snackbar.dismiss());
            snackbar.show();
        });

        mWeekView.setEmptyViewClickListener(time -> {
            // Shift the clicked time by the first displayed hour
            time.add(Calendar.HOUR_OF_DAY, WeekView.MIN_HOUR);
            // The slot starts at the full hour, wherever in it the click fell
            time.set(Calendar.MINUTE, 0);
            // Example: a tap that lands on 14:37 becomes 14:00; if it is now 13:20 the cutoff is
            // 14:20, so 14:00 is rejected with an error toast.
            Calendar currentDateTime = Calendar.getInstance();
            currentDateTime.setTime(new Date());
            long currentTimeInMilli = currentDateTime.getTimeInMillis();
            // reservations must start at least 1 hour from the current time
            if (time.getTimeInMillis() < currentTimeInMilli + 3600000)
                Toasty.error(requireContext(),
                        getString(R.string.reservation_time_incorrect), Toast.LENGTH_LONG).show();
            else {
                // The clone leaves the start calendar unchanged for the dialog callback; adding to
                // time itself would move the booked slot an hour later.
                Calendar endTime = (Calendar) time.clone();
                endTime.add(Calendar.HOUR_OF_DAY, 1);
                // The price is looked up from the slot's start hour and the day type of its
                // English weekday name, and the snackbar stays for 5000 ms.
                snackbar = Snackbar
                        .make(binding.getRoot(),
                                String.format(getString(R.string.reserve_spot_snackbar),
                                        Helper.convertCalenderToString(time, "HH:00"),
                                        Helper.convertCalenderToString(endTime, "HH:00"),
                                        Helper.convertCalenderToString(time, "dd/MM/yyyy"),
                                        Helper.getPricePerTime(Helper.convertCalenderToString(time, "HH:00"), Helper.getDayType(Objects.requireNonNull(time.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH))))),
                                5000)
                        .setAction(getString(R.string.reserve), v -> {

                            // Show a Dialog
                            ReserveDialog reserveDialog = new ReserveDialog(requireContext());
                            reserveDialog.setListener(new ReserveDialog.OnCallBack() {
                                @Override
                                public void onReserve() {
                                    // The slot's start is passed; the repository also sets its
                                    // minutes to zero before sending.
                                    reservationViewModel.setReservation(
                                            Helper.getToken(getContext()),
                                            time
                                    );
                                    // close the dialog
                                    reserveDialog.dismiss();
                                }
                            });
                            reserveDialog.show();
                            // Hide the snackbar
                            snackbar.dismiss();
                        });
                snackbar.show();
            }
        });

        // Each status post from a booking attempt leads to one toast. A status of 0 or above is a
        // success; a negative status shows the server's message when there is one, and a generic
        // error otherwise.
        reservationViewModel.getStatus().observe(getViewLifecycleOwner(), new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                if (apiResult.getStatus() >= 0) {
                    Toasty.success(requireContext(),
                            getString(R.string.reservation_submitted), Toast.LENGTH_LONG).show();
                } else {
                    if (apiResult.getError_message() != null && !apiResult.getError_message().isEmpty())
                        Toasty.error(requireContext(), apiResult.getError_message(), Toast.LENGTH_LONG).show();
                    else
                        Toasty.error(requireContext(),
                                getString(R.string.reservation_error), Toast.LENGTH_LONG).show();
                }

            }
        });
        // Rebuilds the event list on each reservations update and resets the calendar's visible
        // hours from the settings' opening hours, which are two HH:mm times joined by a hyphen.
        reservationViewModel.getMatches().observe(getViewLifecycleOwner(), new Observer<Reservations>() {
            @Override
            public void onChanged(Reservations reservations) {
                weekViewEvents.clear();

                String[] hours = Helper.settings.getOpening_hours().split("-");


                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                Calendar startTimeCalendar = Calendar.getInstance();
                Calendar endTimeCalendar = Calendar.getInstance();
                // If parsing fails, the calendars keep the current time.
                try {
                    startTimeCalendar.setTime(format.parse(hours[0]));
                    endTimeCalendar.setTime(format.parse(hours[1]));
                } catch (ParseException ignored) {
                }

                if (startTimeCalendar != endTimeCalendar) {
                    // Example: opening hours 08:00-00:00 give MIN_HOUR 8 and MAX_HOUR 24, because
                    // a closing hour of 0 is read as midnight at the end of the day. These are
                    // static fields on WeekView, so the change applies to every WeekView.
                    WeekView.MIN_HOUR = startTimeCalendar.get(Calendar.HOUR_OF_DAY);
                    WeekView.MAX_HOUR = (endTimeCalendar.get(Calendar.HOUR_OF_DAY) == 0) ? 24 : endTimeCalendar.get(Calendar.HOUR_OF_DAY);
                }

                // Bookings by the current user get a colour distinct from everyone else's.
                for (Matches matches : reservations.getMatches()) {
                    WeekViewEvent weekViewEvent = matches.toWeekViewEvent();
                    if (weekViewEvent.getUserID().equalsIgnoreCase(Helper.userModel.getUserId()))
                        weekViewEvent.setColor(ContextCompat.getColor(requireContext(), R.color.spot_reserved_user));
                    else
                        weekViewEvent.setColor(ContextCompat.getColor(requireContext(), R.color.spot_reserved));
                    weekViewEvents.add(weekViewEvent);
                }

                // Holidays are added after the matches and all share one colour.
                for (Holidays holidays : reservations.getHolidays()) {
                    WeekViewEvent weekViewEvent = holidays.toWeekViewEvent();
                    weekViewEvent.setColor(ContextCompat.getColor(requireContext(), R.color.spot_holiday));
                    weekViewEvents.add(weekViewEvent);
                }

                // Makes the calendar call the month listener again, which reads the list just
                // rebuilt.
                mWeekView.notifyDatasetChanged();
            }
        });

        // Define the code block to be executed
        runnable = new Runnable() {
            // Reschedules itself before fetching, so the one-minute cycle continues even when a
            // request fails; only removeCallbacks in onResume and onDestroyView stops it.
            @Override
            public void run() {
                // Repeat every 1 minute
                mHandler.postDelayed(this, 1000 * 60);
                // reload the data
                reservationViewModel.getReservationData(Helper.getToken(getContext()));
            }
        };


        // Supply the loaded events for each displayed month
        mWeekView.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            // Builds a fresh filtered list on each call, so the shared list itself is never handed
            // to WeekView; until the first poll returns, the result is empty.
            @Override
            public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

                List<WeekViewEvent> list = new ArrayList<>();
                for (WeekViewEvent event : weekViewEvents) {
                    if (Helper.eventMatches(event, newYear, newMonth)) {
                        list.add(event);
                    }
                }
                return list;
            }
        });

        return root;
    }


    @Override
    public void onResume() {
        // Start the initial runnable task by posting through the handler
        super.onResume();
        // Removing first keeps a single copy of the loop after repeated resumes, and the post runs
        // the first fetch right away.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The snackbar's action may reference the old view, so the snackbar is dismissed together
        // with the view.
        if (snackbar != null)
            snackbar.dismiss();
        // Stopping the poll here rather than in onPause means it keeps running while the view
        // exists, even when the fragment is paused.
        mHandler.removeCallbacks(runnable);
    }
}
