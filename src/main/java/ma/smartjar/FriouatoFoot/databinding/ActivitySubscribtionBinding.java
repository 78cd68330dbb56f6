/*
 * Binds the subscription form: two radio groups, three weekday pickers, three hour text views
 * numbered 1 to 3, four price and hour text views, and the subscribe button. inflate creates the
 * tree detached and the private constructor resolves each view once, so callers read and update
 * the form through these public final fields.
 */
package ma.smartjar.FriouatoFoot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dpro.widgets.WeekdaysPicker;

import ma.smartjar.FriouatoFoot.R;

/**
 * View binding for layout/activity_subscribtion.xml.
 */
public final class ActivitySubscribtionBinding {

    private final View rootView;
    public final RadioGroup radioGr;
    public final RadioGroup radioGr2;
    /**
     * The pickers share the numbers 1 to 3 with hour1 to hour3, but nothing in this binding links
     * a picker to an hour view.
     */
    public final WeekdaysPicker weekdays1;
    public final WeekdaysPicker weekdays2;
    public final WeekdaysPicker weekdays3;
    public final TextView hour1;
    public final TextView hour2;
    public final TextView hour3;
    public final TextView priceForHour;
    public final TextView discountPrice;
    public final TextView numOfHours;
    public final TextView totalPrice;
    public final Button subscribeBtn;

    private ActivitySubscribtionBinding(View rootView) {
        this.rootView = rootView;
        this.radioGr = rootView.findViewById(R.id.radioGr);
        this.radioGr2 = rootView.findViewById(R.id.radioGr2);
        this.weekdays1 = rootView.findViewById(R.id.weekdays1);
        this.weekdays2 = rootView.findViewById(R.id.weekdays2);
        this.weekdays3 = rootView.findViewById(R.id.weekdays3);
        this.hour1 = rootView.findViewById(R.id.hour1);
        this.hour2 = rootView.findViewById(R.id.hour2);
        this.hour3 = rootView.findViewById(R.id.hour3);
        this.priceForHour = rootView.findViewById(R.id.priceForHour);
        this.discountPrice = rootView.findViewById(R.id.discountPrice);
        this.numOfHours = rootView.findViewById(R.id.numOfHours);
        this.totalPrice = rootView.findViewById(R.id.totalPrice);
        this.subscribeBtn = rootView.findViewById(R.id.subscribeBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySubscribtionBinding inflate(LayoutInflater inflater) {
        // The layout file keeps the subscribtion spelling, so renaming either side breaks this
        // reference.
        return new ActivitySubscribtionBinding(inflater.inflate(R.layout.activity_subscribtion, null, false));
    }
}
