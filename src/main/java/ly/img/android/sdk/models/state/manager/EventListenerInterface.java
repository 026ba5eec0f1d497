/*
 * A direct listener of one settings model's events.
 */
package ly.img.android.sdk.models.state.manager;

public interface EventListenerInterface<E> {
    void onStateChangeEvent(E event);
}
