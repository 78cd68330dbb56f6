/*
 * Builds a weekly pitch subscription request: the user picks a plan length and one to three weekly
 * slots, each a single weekday plus an hour, and sees a live price. Each resume fetches the booked
 * times; the times observer turns them into busy hours per day, and changeTimesAvailable copies
 * the busy hours for the slot being edited into excludeValues, the list the hour picker receives.
 * changePrice recomputes SubPlan, hoursPerWeek and totalPrice from the radio groups, day pickers
 * and hour labels. The subscribe button checks the same fields and sends the plan, hours, days and
 * times; a successful response opens the payment screen with totalPrice.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.dpro.widgets.OnWeekdaysChangeListener;
import com.dpro.widgets.WeekdaysPicker;
import com.google.android.gms.common.util.ArrayUtils;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.TimeDateModel;
import ma.smartjar.FriouatoFoot.databinding.ActivitySubscribtionBinding;
import ma.smartjar.FriouatoFoot.dialogs.SpinnerIntervalTimePickerDialog;
import ma.smartjar.FriouatoFoot.ui.subscription.SubscriptionLiveViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionActivity extends AppCompatActivity {

    private ActivitySubscribtionBinding binding;

    private RadioGroup radioGroup, radioGr2;
    private TextView priceForHour, discountPrice, numOfHoursTxt, totalPriceTxt;
    private WeekdaysPicker weekdays1, weekdays2, weekdays3;

    private TextView hour1, hour2, hour3;

    private Dialog progressDialog;
    private SubscriptionLiveViewModel subscriptionLiveViewModel;

    /**
     * Plan code sent to the server: 0, 1 or 2 for the 3-, 6- and 12-month choices, set in
     * changePrice.
     */
    private int SubPlan = 0;
    /**
     * Weekly slot count, 1 to 3, read from radioGr2 both in changePrice and before subscribing.
     */
    private int hoursPerWeek = 1;
    /**
     * Last total computed by changePrice; it is the amount handed to SubscriptionSent.
     */
    private double totalPrice = 0;
    /**
     * One entry per day key in the server's times response, each holding that day's busy hours.
     */
    private List<TimeDateModel> timeDateModels = new ArrayList<>();
    /**
     * The same list object is passed to every picker dialog, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<Integer> excludeValues = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubscribtionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        radioGroup = binding.radioGr;
        radioGr2 = binding.radioGr2;

        weekdays1 = binding.weekdays1;
        weekdays2 = binding.weekdays2;
        weekdays3 = binding.weekdays3;

        hour1 = binding.hour1;
        hour2 = binding.hour2;
        hour3 = binding.hour3;


        priceForHour = binding.priceForHour;
        discountPrice = binding.discountPrice;

        numOfHoursTxt = binding.numOfHours;
        totalPriceTxt = binding.totalPrice;

        Button subscribeBtn = binding.subscribeBtn;

        // One dialog is reused: it is shown in onResume and before subscribing, and dismissed by
        // both observers.
        progressDialog = Helper.showProgressDialog(this);

        subscriptionLiveViewModel = new ViewModelProvider(this)
                .get(SubscriptionLiveViewModel.class);

        // Each picker starts with one day selected and single selection, so the .get(0) reads of
        // the selected day text find an entry at start.
        weekdays1.selectDay(2);
        weekdays1.setSelectOnlyOne(true);

        weekdays2.selectDay(2);
        weekdays2.setSelectOnlyOne(true);

        weekdays3.selectDay(2);
        weekdays3.setSelectOnlyOne(true);

        // Any day change reprices, because the day type feeds the per-hour price.
        weekdays1.setOnWeekdaysChangeListener(new OnWeekdaysChangeListener() {
            @Override
            public void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
                changePrice();
            }
        });

        weekdays2.setOnWeekdaysChangeListener(new OnWeekdaysChangeListener() {
            @Override
            public void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
                changePrice();
            }
        });

        weekdays3.setOnWeekdaysChangeListener(new OnWeekdaysChangeListener() {
            @Override
            public void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
                changePrice();
            }
        });


        // Slot visibility follows the weekly-hours choice; getDay and getTime send only the
        // visible pickers and labels, so hidden slots are dropped from the request.
        radioGr2.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.hour1week){
                weekdays2.setVisibility(View.GONE);
                weekdays3.setVisibility(View.GONE);

                hour2.setVisibility(View.GONE);
                hour3.setVisibility(View.GONE);
            }else if (checkedId == R.id.hour2week){
                weekdays2.setVisibility(View.VISIBLE);
                weekdays3.setVisibility(View.GONE);

                hour2.setVisibility(View.VISIBLE);
                hour3.setVisibility(View.GONE);
            }else if (checkedId == R.id.hour3week){
                weekdays2.setVisibility(View.VISIBLE);
                weekdays3.setVisibility(View.VISIBLE);

                hour2.setVisibility(View.VISIBLE);
                hour3.setVisibility(View.VISIBLE);
            }

            // Change price
            changePrice();

        });

        // Listen for times
        subscriptionLiveViewModel.getTimes().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                progressDialog.dismiss();
                if (result == null) return ;
                // The data object maps day keys to arrays of "HH:mm" strings; each string is
                // reduced to its hour, and strings that fail to parse are skipped. For example,
                // {"monday":["18:00","20:30"]} becomes monday with hours [18, 20].
                if (result.getStatus() >= 0) {

                    try {
                        JSONObject dataObj = (JSONObject) result.getSuccess().getData();
                        // Cleared first because every resume fetches the times again, which would
                        // otherwise duplicate entries.
                        timeDateModels.clear();

                        Iterator<String> keys = dataObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();

                            TimeDateModel timeDateModel = new TimeDateModel();
                            timeDateModel.setDay(key);

                            JSONArray arr = dataObj.getJSONArray(key);
                            List<Integer> intTimes = new ArrayList<>();

                            for (int i = 0; i < arr.length(); i++) {

                                try {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                    Date date = dateFormat.parse(arr.getString(i));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    intTimes.add(calendar.get(Calendar.HOUR_OF_DAY));

                                } catch (ParseException ignored) {
                                }

                            }

                            timeDateModel.setTimes(intTimes);
                            timeDateModels.add(timeDateModel);
                            // Runs after each day is added, so once the loop ends excludeValues
                            // reflects the full list for the first slot.
                            changeTimesAvailable(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without the booked times the hour pickers have nothing to exclude, so the
                    // screen shows an error and closes.
                    Toasty.error(SubscriptionActivity.this,
                            getString(R.string.subscription_error_times),
                            Toasty.LENGTH_LONG).show();
                    finish();
                }
            }
        });


        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Change price
            changePrice();
        });

        // excludeValues is refilled for the first slot's chosen day before the dialog opens. The
        // dialog receives the starting hour from getDefaultValue, opening-hour bounds from
        // getStartTime and getEndTime, and the exclusion list.
        hour1.setOnClickListener((view) -> {
            changeTimesAvailable(0);
            new SpinnerIntervalTimePickerDialog(
                    SubscriptionActivity.this,
                    (view1, hourOfDay, minute) -> {
                        // The hour is not zero-padded: 9 is written as "9:00" and 18 as "18:00".
                        hour1.setText(String.format(Locale.ENGLISH, "%s:%02d",
                                hourOfDay,
                                minute));
                        changePrice();
                    },
                    getDefaultValue(hour1.getText().toString()),
                    0,
                    true,
                    60,
                    getStartTime(),
                    getEndTime(),
                    excludeValues
            ).show();
        });

        // Same flow as the first slot, but it reads the second day picker's busy hours and fills
        // hour2.
        hour2.setOnClickListener((view) -> {
            changeTimesAvailable(1);

            // Picker
            new SpinnerIntervalTimePickerDialog(
                    SubscriptionActivity.this,
                    (view1, hourOfDay, minute) -> {
                        hour2.setText(String.format(Locale.ENGLISH, "%s:%02d",
                                hourOfDay, minute));
                        changePrice();
                    },
                    getDefaultValue(hour2.getText().toString()),
                    0,
                    true,
                    60,
                    getStartTime(),
                    getEndTime(),
                    excludeValues
            ).show();
        });

        // Same flow again, for the third day picker and hour3.
        hour3.setOnClickListener((view) -> {
            changeTimesAvailable(2);

            // Picker
            new SpinnerIntervalTimePickerDialog(
                    SubscriptionActivity.this,
                    (view1, hourOfDay, minute) -> {
                        hour3.setText(String.format(Locale.ENGLISH, "%s:%02d",
                                hourOfDay, minute));
                        changePrice();
                    },
                    getDefaultValue(hour3.getText().toString()),
                    0,
                    true,
                    60,
                    getStartTime(),
                    getEndTime(),
                    excludeValues
            ).show();
        });

        // Set up first details
        changePrice();

        // On success the current totalPrice goes to the payment screen and this screen finishes;
        // on failure the server message is shown, or a generic one when it is null or empty.
        subscriptionLiveViewModel.getStatus().observe(this, result -> {
            progressDialog.dismiss();
            if (result == null) return ;

            if (result.getStatus() >= 0 ) {
                Intent intent = new Intent(SubscriptionActivity.this,
                        SubscriptionSent.class);
                intent.putExtra("totalAmount", totalPrice);
                startActivity(intent);
                Animatoo.animateSlideLeft(SubscriptionActivity.this);
                finish();
            } else {
                if (result.getError_message() == null || result.getError_message().isEmpty()){
                    Toasty.error(SubscriptionActivity.this,
                            getString(R.string.subscription_error),
                            Toasty.LENGTH_LONG).show();
                } else {
                    Toasty.error(SubscriptionActivity.this,
                            result.getError_message(),
                            Toasty.LENGTH_LONG).show();
                }

            }

        });

        // hoursPerWeek is read again from radioGr2 so the checks below match the current
        // selection.
        subscribeBtn.setOnClickListener((view) -> {

            if (radioGr2.getCheckedRadioButtonId() == R.id.hour1week){
                hoursPerWeek = 1;
            }else if (radioGr2.getCheckedRadioButtonId() == R.id.hour2week){
                hoursPerWeek = 2;
            }else if (radioGr2.getCheckedRadioButtonId() == R.id.hour3week){
                hoursPerWeek = 3;
            }


            // The text "00:00" stands for "no hour chosen". A slot also fails when its picker has
            // no selected day.
            if (hour1.getText().toString().equalsIgnoreCase("00:00") ||
                    weekdays1.getSelectedDays().size() == 0) {
                Toasty.error(SubscriptionActivity.this,
                        getString(R.string.error_times_subscribe),
                        Toasty.LENGTH_LONG).show();
                return ;
            }

            // Slots beyond the chosen weekly count are not checked, because getDay and getTime do
            // not send them.
            if (hoursPerWeek == 2){
                if (hour2.getText().toString().equalsIgnoreCase("00:00") ||
                        weekdays2.getSelectedDays().size() == 0) {
                    Toasty.error(SubscriptionActivity.this,
                            getString(R.string.error_times_subscribe),
                            Toasty.LENGTH_LONG).show();
                    return ;
                }
            }

            if (hoursPerWeek == 3){
                if (hour2.getText().toString().equalsIgnoreCase("00:00") ||
                        weekdays2.getSelectedDays().size() == 0 ||
                        hour3.getText().toString().equalsIgnoreCase("00:00") ||
                        weekdays3.getSelectedDays().size() == 0) {
                    Toasty.error(SubscriptionActivity.this,
                            getString(R.string.error_times_subscribe),
                            Toasty.LENGTH_LONG).show();
                    return ;
                }
            }

            // The dialog stays up until the status observer dismisses it.
            progressDialog.show();
            subscriptionLiveViewModel.subscribeUser(
                    Helper.getToken(SubscriptionActivity.this),
                    String.valueOf(SubPlan),
                    String.valueOf(hoursPerWeek),
                    getDay(),
                    getTime()
            );

        });
    }

    /**
     * Position 0 and 1 pick the first and second day pickers; any other value uses the third.
     * excludeValues gets the busy hours of every entry whose day matches the picker's lowercased
     * English day name, ignoring case. For example, a Monday slot with monday [18, 20] yields [18,
     * 20].
     */
    private void changeTimesAvailable(int position){
        excludeValues.clear();

        String day;
        if (position == 0){
            day = weekdays1.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);

        }else if (position == 1){
            day = weekdays2.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);

        }else{
            day = weekdays3.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);

        }

        for (TimeDateModel timeDateModel : timeDateModels){
            if (timeDateModel.getDay().equalsIgnoreCase(day)){
                excludeValues.addAll(timeDateModel.getTimes());
            }
        }
    }

    /**
     * The times are fetched on every resume, so bookings made while the user was away are
     * excluded; the times observer dismisses the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();

        progressDialog.show();
        subscriptionLiveViewModel.getSubscriptionTimes(Helper.getToken(this));
    }

    /**
     * Joins the selected day of each visible picker with commas, for example "monday,wednesday".
     */
    private String getDay(){
        String days = weekdays1.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);
        if (weekdays2.getVisibility() == View.VISIBLE){
            days += "," + weekdays2.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);
        }

        if (weekdays3.getVisibility() == View.VISIBLE){
            days += "," + weekdays3.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT);
        }

        return days;
    }

    /**
     * Joins the visible hour labels as written, for example "18:00,9:00".
     */
    private String getTime(){
        String time = hour1.getText().toString();

        if (hour2.getVisibility() == View.VISIBLE){
            time += "," + hour2.getText().toString();
        }
        if (hour3.getVisibility() == View.VISIBLE){
            time += "," + hour3.getText().toString();
        }
        return time;
    }

    /**
     * numHours is the plan's hour multiplier: 12, 24 or 48. With no plan checked, the 12 and
     * 3-month defaults stay. If any required slot lacks an hour or a day, zeros are shown and
     * totalPrice keeps its last value. Otherwise the per-slot prices are summed, the discount
     * times the slot count is taken off, and the result is multiplied by numHours. For example,
     * two slots at 100 and 120 with a discount of 20 on the 6-month plan give (220 − 40) × 24 =
     * 4320.
     */
    private void changePrice(){

        int numHours = 12;

        if (radioGr2.getCheckedRadioButtonId() == R.id.hour1week){
            hoursPerWeek = 1;
        }else if (radioGr2.getCheckedRadioButtonId() == R.id.hour2week){
            hoursPerWeek = 2;
        }else if (radioGr2.getCheckedRadioButtonId() == R.id.hour3week){
            hoursPerWeek = 3;
        }

        // Reads the static Helper.settings without a null check; SplashScreen.checkApp closes the
        // app when it is null.
        int discount = Helper.settings.getSubscription_3_months_price();

        if (radioGroup.getCheckedRadioButtonId() == R.id.plan3Months){
            numHours = 12;
            SubPlan = 0;
            discount = Helper.settings.getSubscription_3_months_price();
        }else if (radioGroup.getCheckedRadioButtonId() == R.id.plan6Months){
            numHours = 24;
            SubPlan = 1;
            discount = Helper.settings.getSubscription_6_months_price();
        }else if (radioGroup.getCheckedRadioButtonId() == R.id.plan12Months){
            numHours = 48;
            SubPlan = 2;
            discount = Helper.settings.getSubscription_1_year_price();
        }

        if (hour1.getText().toString().equalsIgnoreCase("00:00") ||
                weekdays1.getSelectedDays().size() == 0) {
            priceForHour.setText("0");
            discountPrice.setText(String.format(Locale.getDefault(), "- %d x %d.00 DH",
                    hoursPerWeek, 0));

            numOfHoursTxt.setText(String.format(Locale.getDefault(), "%d", numHours));
            totalPriceTxt.setText("0 DH");
            return ;
        }

        if (hoursPerWeek == 2){
            if (hour2.getText().toString().equalsIgnoreCase("00:00") ||
                    weekdays2.getSelectedDays().size() == 0) {
                priceForHour.setText("0");
                discountPrice.setText(String.format(Locale.getDefault(), "- %d x %d.00 DH",
                        hoursPerWeek, 0));

                numOfHoursTxt.setText(String.format(Locale.getDefault(), "%d", numHours));
                totalPriceTxt.setText("0 DH");
                return ;
            }
        }

        if (hoursPerWeek == 3){
            if (hour2.getText().toString().equalsIgnoreCase("00:00") ||
                    weekdays2.getSelectedDays().size() == 0 ||
                    hour3.getText().toString().equalsIgnoreCase("00:00") ||
                    weekdays3.getSelectedDays().size() == 0) {
                priceForHour.setText("0");
                discountPrice.setText(String.format(Locale.getDefault(), "- %d x %d.00 DH",
                        hoursPerWeek, 0));

                numOfHoursTxt.setText(String.format(Locale.getDefault(), "%d", numHours));
                totalPriceTxt.setText("0 DH");
                return ;
            }
        }


        // The per-hour price comes from the chosen time and the day type of the selected day.
        double SubscriptionPrice = Helper.getPricePerTime(
                hour1.getText().toString(),
                Helper.getDayType(weekdays1.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT))
        );

        // Discount per hour multiplied by the number of weekly hours
        int totalDiscount = discount;

        if (hoursPerWeek == 2){
            SubscriptionPrice += Helper.getPricePerTime(
                    hour2.getText().toString(),
                    Helper.getDayType(weekdays2.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT))
            );


            totalDiscount = discount * 2;

        }else if (hoursPerWeek == 3){
            SubscriptionPrice += Helper.getPricePerTime(
                    hour2.getText().toString(),
                    Helper.getDayType(weekdays2.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT))
            );

            SubscriptionPrice += Helper.getPricePerTime(
                    hour3.getText().toString(),
                    Helper.getDayType(weekdays3.getSelectedDaysText(Locale.ENGLISH).get(0).toLowerCase(Locale.ROOT))
            );


            totalDiscount = discount * 3;
        }

        totalPrice = (SubscriptionPrice - totalDiscount) * numHours ;

        priceForHour.setText(String.format(Locale.getDefault(), "%.2f DH", SubscriptionPrice));
        // The discount shown is the per-slot amount with its slot count, for example "- 2 x 20.00
        // DH".
        discountPrice.setText(String.format(Locale.getDefault(), "- %d x %d.00 DH",
                hoursPerWeek, discount));

        numOfHoursTxt.setText(String.format(Locale.getDefault(), "%d", numHours));
        totalPriceTxt.setText(String.format(Locale.getDefault(), "%.2f DH", totalPrice));
    }

    /**
     * Parses the label as HH:mm; if it fails, the calendar keeps the current time and the current
     * hour is returned. An excluded hour is moved forward once without checking again, so "18:00"
     * with 18 excluded gives 19, even if 19 is also excluded.
     */
    private int getDefaultValue(String defaultTime){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(defaultTime);
            calendar.setTime(date);
        } catch (ParseException ignored) { }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (ArrayUtils.contains(excludeValues.toArray(new Integer[0]), hour)){
            hour = hour + 1;
        }

        return hour;
    }


    /**
     * opening_hours is split on "-" and the hour of the first part is taken, so "08:00-23:00"
     * gives 8. A parse failure falls back to the current hour.
     */
    private int getStartTime(){
        String[] splitHours = Helper.settings.getOpening_hours().split("-");

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(splitHours[0]);
            calendar.setTime(date);
        } catch (ParseException ignored) {
        }

        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns the last hour a one-hour slot can start: one before closing, so "08:00-23:00" gives
     * 22. A closing hour of 0 (midnight) gives 23.
     */
    private int getEndTime(){
        String[] splitHours = Helper.settings.getOpening_hours().split("-");

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(splitHours[1]);
            calendar.setTime(date);
        } catch (ParseException ignored) {
        }

        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            return 23;
        }else{
            return calendar.get(Calendar.HOUR_OF_DAY) - 1;
        }
    }

}
