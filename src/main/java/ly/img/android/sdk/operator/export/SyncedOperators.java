/*
 * Keeps a set of operators, each tagged with an integer identifier, renders them together on a
 * background worker and delivers every result in one callback. Render and release work run as
 * tasks in two worker groups whose ids come from this instance's identity hash. A render task
 * holds releaseLock while it freezes, renders and unfreezes the selected operators, so a queued
 * release waits until the batch is done. Release releases and forgets every operator. The group
 * ids are handed back to ThreadUtils in finalize.
 */
package ly.img.android.sdk.operator.export;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * This Class allow you to sync results of different operations.
 */
public class SyncedOperators {
    /**
     * The group names embed the identity hash so each instance gets its own groups; finalize
     * rebuilds exactly these strings to recycle them, so both places must stay in step.
     */
    private int releaseTaskID = ThreadUtils.generateGroupId("ReleaseSyncedOperator" + System.identityHashCode(this));
    private int renderTaskID = ThreadUtils.generateGroupId("SyncedOperator" + System.identityHashCode(this));
    /**
     * OperatorSync does not override equals, so adding the same identifier and operator twice
     * stores two entries and renders that operator twice.
     */
    private Set<OperatorSync> hashSet = Collections.synchronizedSet(new HashSet<OperatorSync>());
    private Lock releaseLock = new ReentrantLock();


    /**
     * Drops every entry holding an operator equal to the given one, whatever its identifier.
     */
    public void remove(@NonNull final Operator operator) {
        synchronized (hashSet) {
            Iterator<OperatorSync> iterator = hashSet.iterator();
            while (iterator.hasNext()) {
                if (operator.equals(iterator.next().operator)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        ThreadUtils.recycleGroupId("ReleaseSyncedOperator" + System.identityHashCode(this));
        ThreadUtils.recycleGroupId("SyncedOperator" + System.identityHashCode(this));
        super.finalize();
    }

    /**
     * This will release syncoperations.
     * Clean it up.
     */
    public void release() {
        // Runs on the worker in the release group. Render tasks hold the same lock, so this waits
        // for a running batch to finish.
        ThreadUtils.getWorker().addTaskToGroup(releaseTaskID, new ThreadUtils.WorkerThreadRunnable() {
            @Override
            public void run() {
                try {
                    releaseLock.lockInterruptibly();
                } catch (InterruptedException e) {
                    releaseLock.lock();
                }

                // Each operator is released before the set is emptied, so later render calls find
                // nothing to render until add is called again. The set's monitor keeps add and
                // remove out until both are done.
                synchronized (hashSet) {
                    for (OperatorSync operatorSync : hashSet) {
                        operatorSync.operator.release();
                    }
                    hashSet.clear();
                }
                releaseLock.unlock();
            }
        });
    }

    /**
     * The identifier is what renderInSync filters on and what the matching SyncResult reports.
     */
    public void add(int identifier, Operator operator) {
        hashSet.add(new OperatorSync(identifier, operator));
    }

    /**
     * @param identifiers if identifiers is set, only Those will rendered
     */
    public void renderInSync(Callback callback, boolean imprecise, Integer... identifiers) {
        // Uses replaceTaskOnGroup on the render group, not addTaskToGroup as release does. A newer
        // render request therefore takes the place of a queued one in that group.
        ThreadUtils.getWorker().replaceTaskOnGroup(renderTaskID, new BackgroundRunner(this, callback, imprecise, identifiers));
    }

    /**
     * This represent A sycedOperator for a operation.
     */
    private static class OperatorSync {
        int identifier;
        Operator operator;

        public OperatorSync(int identifier, Operator operator) {
            this.identifier = identifier;
            this.operator = operator;
        }
    }

    /**
     * This represent A result of a sycedOperator for a operation.
     */
    public static class SyncResult {
        /**
         * Identifies which operator produced the result, because results are not returned in
         * identifier order.
         */
        final int identifier;
        SourceRequestAnswerI result;

        private SyncResult(int identifier, SourceRequestAnswerI result) {
            this.identifier = identifier;
            this.result = result;
        }

        public int getIdentifier() {
            return identifier;
        }

        public SourceRequestAnswerI getResult() {
            return result;
        }
    }

    /**
     * The Operator will render all executors in Sequence.
     */
    private static class BackgroundRunner extends ThreadUtils.WorkerThreadRunnable {
        private boolean imprecise;
        private Callback callback;
        private Integer[] only;
        private SyncedOperators syncedOperators;

        BackgroundRunner(SyncedOperators syncedOperators, Callback callback, boolean imprecise, Integer[] identifiers) {
            this.syncedOperators = syncedOperators;
            this.callback = callback;
            this.imprecise = imprecise;
            this.only = identifiers;
        }

        @Override
        public final void run() {
            Set<OperatorSync> hashSet;

            try {
                syncedOperators.releaseLock.lockInterruptibly();
            } catch (InterruptedException e) {
                syncedOperators.releaseLock.lock();
            }

            // The entries are taken in one step under the set's lock, so add and remove may run
            // during the batch. With null or no identifiers all of them are used. Otherwise only
            // matching entries are copied. For example, identifiers {1, 3} over entries 1, 2, 3
            // render 1 and 3.
            OperatorSync[] entries = syncedOperators.hashSet.toArray(new OperatorSync[0]);
            if (only == null || only.length == 0) {
                hashSet = new HashSet<OperatorSync>(Arrays.asList(entries));
            } else {
                HashSet<Integer> onlyList = new HashSet<Integer>(Arrays.asList(only));
                hashSet = new HashSet<OperatorSync>();
                for (OperatorSync operatorSync : entries) {
                    if (onlyList.contains(operatorSync.identifier)) {
                        hashSet.add(operatorSync);
                    }
                }
            }


            ArrayList<SyncResult> results = new ArrayList<>(hashSet.size());

            // Every operator is frozen before any of them renders and unfrozen only after all have
            // rendered, so settings stay fixed for the whole batch.
            for (OperatorSync sync : hashSet) {
                sync.operator.freezeSettings();
            }

            for (OperatorSync sync : hashSet) {
                results.add(new SyncResult(sync.identifier, sync.operator.renderResultOnWorker(imprecise)));
            }

            for (OperatorSync sync : hashSet) {
                sync.operator.unfreezeSettings();
            }

            syncedOperators.releaseLock.unlock();

            // Called after the lock is given back. The list follows the set's iteration order, so
            // callers should match results by getIdentifier.
            callback.onOperatorSyncedResult(results);
        }
    }

    public interface Callback {
        void onOperatorSyncedResult(ArrayList<SyncResult> results);
    }
}
