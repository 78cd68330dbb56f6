/*
 * Stand-in for android-week-view (the served one lacks members the app calls): the days from the
 * min to the max date across, the hours MIN_HOUR to MAX_HOUR down, each event a block in its
 * colour. A tap on an event goes to the EventClickListener; a tap on a free cell goes to the
 * EmptyViewClickListener with that day and the time at the point, the hour counted from the top
 * row.
 */
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The whole span from the min to the max date is drawn at once in a fixed grid, with no scrolling
 * or zooming. The library's view, unlike this stub, scrolls through the days and can zoom its hour
 * height.
 */
public class WeekView extends View {

    public static int MIN_HOUR = 0;
    public static int MAX_HOUR = 24;

    private static final float HEADER_HEIGHT = 60;
    private static final float TIME_COLUMN_WIDTH = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<WeekViewEvent> events = new ArrayList<>();
    private Calendar minDate = Calendar.getInstance();
    private Calendar maxDate = Calendar.getInstance();
    private MonthLoader.MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private EmptyViewClickListener emptyViewClickListener;
    private DateTimeInterpreter dateTimeInterpreter;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = startOfDay(minDate);
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = startOfDay(maxDate);
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener emptyViewClickListener) {
        this.emptyViewClickListener = emptyViewClickListener;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
        this.dateTimeInterpreter = dateTimeInterpreter;
    }

    /**
     * Asks the listener again for every month the shown days touch, and redraws.
     */
    public void notifyDatasetChanged() {
        // Events reach this stub only through this method, which asks for each month from the min
        // date's month through the max date's. The library asks its loader by itself as the shown
        // days change, so here nothing shows until this is called.
        events.clear();
        if (monthChangeListener != null) {
            Calendar month = (Calendar) minDate.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            while (!month.after(maxDate)) {
                for (WeekViewEvent event : monthChangeListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)) {
                    if (!events.contains(event)) events.add(event);
                }
                month.add(Calendar.MONTH, 1);
            }
        }
        invalidate();
    }

    private int dayCount() {
        return (int) Math.round((maxDate.getTimeInMillis() - minDate.getTimeInMillis()) / 86400000.0) + 1;
    }

    private float dayWidth() {
        return (getWidth() - TIME_COLUMN_WIDTH) / dayCount();
    }

    private float hourHeight() {
        return (getHeight() - HEADER_HEIGHT) / Math.max(MAX_HOUR - MIN_HOUR, 1);
    }

    /**
     * The block of an event on the given day column, or null when it is not on that day.
     */
    private RectF eventRect(WeekViewEvent event, int column) {
        Calendar day = (Calendar) minDate.clone();
        day.add(Calendar.DATE, column);
        Calendar top = (Calendar) day.clone();
        top.set(Calendar.HOUR_OF_DAY, MIN_HOUR);
        Calendar bottom = (Calendar) day.clone();
        bottom.add(Calendar.HOUR_OF_DAY, MAX_HOUR);
        long start = Math.max(event.getStartTime().getTimeInMillis(), top.getTimeInMillis());
        long end = Math.min(event.getEndTime().getTimeInMillis(), bottom.getTimeInMillis());
        if (start >= end) return null;
        float left = TIME_COLUMN_WIDTH + column * dayWidth();
        float startY = HEADER_HEIGHT + (start - top.getTimeInMillis()) / 3600000f * hourHeight();
        float endY = HEADER_HEIGHT + (end - top.getTimeInMillis()) / 3600000f * hourHeight();
        return new RectF(left + 1, startY + 1, left + dayWidth() - 1, endY - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int days = dayCount();
        paint.setColor(Color.BLACK);
        for (int column = 0; column < days; column++) {
            Calendar day = (Calendar) minDate.clone();
            day.add(Calendar.DATE, column);
            // With no interpreter set, the day and hour labels are left blank in this stub,
            // whereas the library falls back to its own default date and time labels.
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretDate(day) : "";
            canvas.drawText(label, TIME_COLUMN_WIDTH + column * dayWidth() + 4, HEADER_HEIGHT - 16, paint);
        }
        for (int hour = MIN_HOUR; hour < MAX_HOUR; hour++) {
            float y = HEADER_HEIGHT + (hour - MIN_HOUR) * hourHeight();
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(hour) : "";
            canvas.drawText(label, 4, y + 28, paint);
            canvas.drawLine(TIME_COLUMN_WIDTH, y, getWidth(), y, paint);
        }
        for (WeekViewEvent event : events) {
            for (int column = 0; column < days; column++) {
                RectF rect = eventRect(event, column);
                if (rect == null) continue;
                paint.setColor(event.getColor());
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) return true;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (x < TIME_COLUMN_WIDTH || y < HEADER_HEIGHT) return true;
        int column = (int) ((x - TIME_COLUMN_WIDTH) / dayWidth());
        int row = (int) ((y - HEADER_HEIGHT) / hourHeight());
        if (column >= dayCount() || row >= MAX_HOUR - MIN_HOUR) return true;
        for (WeekViewEvent event : events) {
            RectF rect = eventRect(event, column);
            if (rect != null && rect.top <= y && y <= rect.bottom) {
                if (eventClickListener != null) eventClickListener.onEventClick(event, rect);
                return true;
            }
        }
        if (emptyViewClickListener != null) {
            Calendar time = (Calendar) minDate.clone();
            time.add(Calendar.DATE, column);
            time.set(Calendar.HOUR_OF_DAY, row);
            time.set(Calendar.MINUTE, (int) (60 * ((y - HEADER_HEIGHT) / hourHeight() - row)));
            emptyViewClickListener.onEmptyViewClicked(time);
        }
        return true;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }
}
