/*
 * Connects a BrushToolPanel to history and brush-layer events. add registers the panel through the
 * inherited $EventSet.add. It then checks the inherited initStates flags and queues the matching
 * refresh through ThreadUtils.runOnMainThread, so a panel added after those events starts from
 * current state. History events pass getHistoryState() to onHistoryButtonStateChanged, and brush
 * colour and brush revert events call updateColorItem.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
  $EventCall_HistoryState_STATE_REVERTED_MainThread<BrushToolPanel>, 
  $EventCall_HistoryState_REDO_MainThread<BrushToolPanel>, 
  $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread<BrushToolPanel>, 
  $EventCall_BrushLayerSettings_COLOR_MainThread<BrushToolPanel>, 
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<BrushToolPanel>, 
  $EventCall_HistoryState_UNDO_MainThread<BrushToolPanel> {





  @Override
  public synchronized void add(Object rawObject) {
    // Casting before super.add means a non-BrushToolPanel argument throws ClassCastException and
    // is never registered.
    final BrushToolPanel object = (BrushToolPanel) rawObject;
    super.add(object);
    // Any of the undo, redo or history-created flags queues a single history-button refresh. The
    // history STATE_REVERTED flag is not consulted.
    if(
      initStates[HistoryState_UNDO] ||
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_HISTORY_CREATED]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // The state is fetched inside run, so it reflects the moment the task executes rather
          // than the moment add was called.
          object.onHistoryButtonStateChanged($BrushToolPanel_EventAccessor.this.getHistoryState());
        }
      });
    }
    // The colour flag guards the color item replay; both brush revert and color change events also call
    // updateColorItem.
    if(initStates[BrushLayerSettings_COLOR]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        object.updateColorItem();
      }
    });}
  }

  /**
   * The history revert refreshes the history buttons exactly as the undo, redo and history-created
   * handlers do.
   */
  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  @Override
  public void $callEvent_BrushLayerSettings_STATE_REVERTED_MainThread(BrushToolPanel object) {object.updateColorItem();}
  @Override
  public void $callEvent_BrushLayerSettings_COLOR_MainThread(BrushToolPanel object) {object.updateColorItem();}
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}
}
