/*
 * Debounce: the callback runs once on the main thread, the given delay after the last
 * setTimeOut, for each object that setTimeOut was given since the last run.
 */
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TimeOutObject<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;
    private final Set<T> objects = new LinkedHashSet<>();

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            List<T> due;
            synchronized (TimeOutObject.this) {
                due = new ArrayList<>(objects);
                objects.clear();
            }
            for (T object : due) {
                callback.onTimeOut(object);
            }
        }
    };

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void setTimeOut(int delay, T object) {
        objects.add(object);
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, delay);
    }

    public interface Callback<T> {
        void onTimeOut(T object);
    }
}
