/*
 * One step of the export, run by SyncedOperators on the worker: freezeSettings fixes the settings
 * it renders from, renderResultOnWorker renders its result from them, unfreezeSettings lets it
 * follow the settings again, release frees what it holds.
 */
package ly.img.android.sdk.operator.export;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;

public abstract class Operator {

    /**
     * Takes a snapshot of the settings; later changes do not reach a render until unfreezeSettings.
     */
    public abstract void freezeSettings();

    public abstract void unfreezeSettings();

    /**
     * @param imprecise true for a faster result at lower resolution
     */
    @WorkerThread
    @Nullable
    public abstract SourceRequestAnswerI renderResultOnWorker(boolean imprecise);

    public void release() {
    }
}
