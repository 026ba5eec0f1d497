/*
 * Debounce: the callback runs once on the main thread, the given delay after the last
 * setTimeOut, with the object of that last call.
 */
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class TimeOutObject<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;
    private T object;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            callback.onTimeOut(object);
        }
    };

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void setTimeOut(int delay, T object) {
        this.object = object;
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, delay);
    }

    public interface Callback<T> {
        void onTimeOut(T object);
    }
}
