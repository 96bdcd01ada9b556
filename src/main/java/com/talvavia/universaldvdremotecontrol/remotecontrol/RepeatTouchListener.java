/*
 * Turns a held touch into repeated clicks with one Runnable on a main-thread Handler, which
 * reschedules itself until the touch ends.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once on press, again after initialInterval and then every normalInterval milliseconds
 * while the view is held; release or cancel stops the repeats.
 */
public class RepeatTouchListener implements View.OnTouchListener {

    /**
     * The main looper makes every click, first or repeated, run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes before the click. With intervals 400 and 100, clicks fall at 0,
            // 400, 500 and 600 ms and continue until release.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    RepeatTouchListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat still pending from an earlier press, so only one chain runs at
                // a time.
                handler.removeCallbacks(repeat);
                touchedView = view;
                view.setPressed(true);
                handler.postDelayed(repeat, initialInterval);
                clickListener.onClick(view);
                // Returning true claims the gesture, so the matching up or cancel event reaches
                // this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                return true;
        }
        // Moves and other actions are not consumed.
        return false;
    }
}
