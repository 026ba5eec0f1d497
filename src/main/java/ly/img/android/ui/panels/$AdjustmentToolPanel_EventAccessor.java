/*
 * Connects an AdjustmentToolPanel to history and colour-adjustment events. add registers the panel
 * through the inherited $EventSet.add. It then reads the inherited initStates flags and replays
 * any updates the panel would have received from earlier events, each wrapped in a
 * ThreadUtils.runOnMainThread task. The event methods map each event straight to a panel call.
 * Every history event passes getHistoryState() to onHistoryButtonStateChanged, and the
 * colour-adjustment revert refreshes the seek bar.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements
  $EventCall_HistoryState_STATE_REVERTED_MainThread<AdjustmentToolPanel>, 
  $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<AdjustmentToolPanel>, 
  $EventCall_HistoryState_REDO_MainThread<AdjustmentToolPanel>, 
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<AdjustmentToolPanel>, 
  $EventCall_HistoryState_UNDO_MainThread<AdjustmentToolPanel> {





  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException for anything other than an AdjustmentToolPanel. Because
    // it runs before super.add, such an object is never registered.
    final AdjustmentToolPanel object = (AdjustmentToolPanel) rawObject;
    super.add(object);
    // The undo, redo and history-created flags share one history refresh. The history
    // STATE_REVERTED flag is not checked here, even though its event is handled below.
    if(
      initStates[HistoryState_UNDO] ||
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_HISTORY_CREATED]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // getHistoryState() is called inside run, so the state is read when the task executes,
          // not when add is called.
          object.onHistoryButtonStateChanged($AdjustmentToolPanel_EventAccessor.this.getHistoryState());
        }
      });
    }
    // Replays the seek bar sync when the revert flag is set, so a panel added after a revert still shows
    // current values.
    if(initStates[ColorAdjustmentSettings_STATE_REVERTED]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        object.updateSeekBar();
      }
    });}
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  /**
   * updateSeekBar runs twice in a row here.
   */
  @Override
  public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(AdjustmentToolPanel object) {object.updateSeekBar();object.updateSeekBar();}
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
}
