/*
 * A set of weakly held members: an object in it may still be collected. Iteration runs over a
 * snapshot of the members that are still alive.
 */
package ly.img.android.sdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Members are matched by identity (==), not by equals. A reference whose object has been collected
 * stays in the list until remove passes over it, or until clear runs.
 */
public class WeakCallSet<T> implements Iterable<T> {
    private final ArrayList<WeakReference<T>> members = new ArrayList<>();

    public synchronized void add(T object) {
        // The identity scan stops a live object from being added twice.
        for (WeakReference<T> member : members) {
            if (member.get() == object) {
                return;
            }
        }
        members.add(new WeakReference<>(object));
    }

    /**
     * Drops the matching reference and every cleared reference it meets. Returns true only if a
     * live match was found.
     */
    public synchronized boolean remove(T object) {
        boolean found = false;
        for (Iterator<WeakReference<T>> iterator = members.iterator(); iterator.hasNext(); ) {
            T member = iterator.next().get();
            if (member == null || member == object) {
                found |= member != null;
                iterator.remove();
            }
        }
        return found;
    }

    public synchronized void clear() {
        members.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // The live members are copied under the lock. Callers may therefore add or remove while
        // iterating, and the strong references keep members alive for the whole loop. The
        // iterator's remove changes only this copy.
        ArrayList<T> alive = new ArrayList<>(members.size());
        for (WeakReference<T> member : members) {
            T object = member.get();
            if (object != null) {
                alive.add(object);
            }
        }
        return alive.iterator();
    }
}
