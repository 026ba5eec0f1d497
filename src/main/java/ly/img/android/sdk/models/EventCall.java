/*
 * One event's call: PESDKEvents hands it each accessor that implements the event's interface, and
 * it calls the accessor's handler once for every object the accessor holds.
 */
package ly.img.android.sdk.models;

/**
 * @param <T> the event interface the accessor implements
 */
public abstract class EventCall<T> {

    @SuppressWarnings("unchecked")
    public void call(EventSetInterface accessor) {
        for (Object object : (Iterable<?>) accessor) {
            callEvent((T) accessor, object);
        }
    }

    protected abstract void callEvent(T accessor, Object object);
}
