/*
 * A set of strongly held members that may be added to while it is iterated.
 */
package ly.img.android.sdk.utils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallSet<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> members = new CopyOnWriteArrayList<>();

    public void add(T object) {
        members.addIfAbsent(object);
    }

    @Override
    public Iterator<T> iterator() {
        return members.iterator();
    }
}
