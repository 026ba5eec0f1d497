/*
 * An event accessor as PESDKEvents sees it: it gets its handler and the fired-event flags, and
 * holds the objects that listen through it.
 */
package ly.img.android.sdk.models;

import ly.img.android.sdk.models.state.manager.StateHandler;

public interface EventSetInterface {
    void setHandler(StateHandler handler, boolean[] initStates);

    void add(Object object);

    boolean remove(Object object);
}
