/*
 * Main-thread posting and a background worker that runs tasks in order, where a task of a group
 * can replace the group's task that still waits in the queue.
 */
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Posts runnables to the main looper and hands background tasks to one lazily created daemon
 * Worker thread, which runs queued actions one at a time in the order they were added. Each task
 * carries a group id from generateGroupId as its action id, and replaceTaskOnGroup drops that
 * group's waiting tasks before adding the new one, so only the latest waits. The name-to-id table
 * and the worker field are guarded by the class lock.
 */
public class ThreadUtils {

    private static final HashMap<String, Integer> groupIds = new HashMap<>();
    private static int nextGroupId = 1;
    private static Worker worker;

    /**
     * Posts the runnable to the main looper, also when called on the main thread.
     */
    public static void runOnMainThread(MainThreadRunnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postToMainThread(MainThreadRunnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * The worker is created on first call but not started; it starts itself in sendAction when the
     * first action arrives.
     */
    public static synchronized Worker getWorker() {
        if (worker == null) {
            worker = new Worker("ThreadUtilsWorker", Thread.NORM_PRIORITY);
        }
        return worker;
    }

    /**
     * @return the id of the named group; the same name gives the same id until it is recycled.
     */
    public static synchronized int generateGroupId(String name) {
        Integer id = groupIds.get(name);
        // The counter only counts up from 1, so a name passed to recycleGroupId gets the next
        // counter value here rather than its old id.
        if (id == null) {
            id = nextGroupId++;
            groupIds.put(name, id);
        }
        return id;
    }

    public static synchronized void recycleGroupId(String name) {
        groupIds.remove(name);
    }

    public static abstract class MainThreadRunnable implements Runnable {
    }

    public static abstract class WorkerThreadRunnable implements Runnable {
    }

    public static class Worker extends Thread {
        private final LinkedList<Action> queue = new LinkedList<>();
        private volatile boolean alive = true;
        protected volatile boolean idle = true;

        public Worker(String name, int priority) {
            super(name);
            setPriority(priority);
            setDaemon(true);
        }

        public void addTaskToGroup(int groupId, WorkerThreadRunnable task) {
            sendAction(groupId, 0, task);
        }

        public void replaceTaskOnGroup(int groupId, WorkerThreadRunnable task) {
            synchronized (queue) {
                // Only actions still waiting are removed; a task of this group that the worker is
                // already running goes on to completion. Holding the queue lock across the removal
                // and the add keeps the worker from taking an old task in between.
                for (Iterator<Action> iterator = queue.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().actionId == groupId) {
                        iterator.remove();
                    }
                }
                sendAction(groupId, 0, task);
            }
        }

        public void sendAction(int actionId, int intArg, Object objArg) {
            synchronized (queue) {
                // idle is cleared before the action is queued, so it stays false until the worker
                // finds the queue empty again.
                idle = false;
                queue.add(new Action(actionId, intArg, objArg));
                // Starting the thread here, under the queue lock, means it starts once, on the
                // first action sent.
                if (getState() == State.NEW) {
                    start();
                }
                queue.notifyAll();
            }
        }

        public void kill() {
            // The interrupt wakes a worker waiting on the queue, which then returns; a worker busy
            // in a task stops after that task, when the loop sees alive false.
            alive = false;
            interrupt();
        }

        /**
         * Subclasses may override this to handle their own action ids and arguments; here a
         * Runnable argument is run and anything else is ignored.
         */
        protected void doWork(int actionId, int intArg, Object objArg) {
            if (objArg instanceof Runnable) {
                ((Runnable) objArg).run();
            }
        }

        @Override
        public void run() {
            while (alive) {
                Action action;
                synchronized (queue) {
                    while (queue.isEmpty()) {
                        idle = true;
                        try {
                            queue.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    action = queue.poll();
                }
                // The task runs outside the lock, so other threads can queue or replace tasks
                // while it works.
                doWork(action.actionId, action.intArg, action.objArg);
            }
        }

        private static class Action {
            final int actionId;
            final int intArg;
            final Object objArg;

            Action(int actionId, int intArg, Object objArg) {
                this.actionId = actionId;
                this.intArg = intArg;
                this.objArg = objArg;
            }
        }
    }
}
