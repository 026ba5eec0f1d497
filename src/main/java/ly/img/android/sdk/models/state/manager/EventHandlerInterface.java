/*
 * What routes state events to listeners (PESDKEvents).
 */
package ly.img.android.sdk.models.state.manager;

public interface EventHandlerInterface {
    void register(Object object);

    void unregister(Object object);

    void onStateChangeEvent(int eventId);

    int getObserverOffset(Class observerClass);
}
