/*
 * Connects a StickerOptionToolPanel to history and editor-menu events. Undo, redo and history
 * revert call onHistoryChanged and then updateSeekBarView; history creation calls only
 * onHistoryChanged. Tool-stack and menu-revert events arm the shared changeQuickOptionVisibility
 * TimeOutObject with a value of 30, and its callback later passes getEditorMenuState() to the
 * panel. add registers the panel through $EventSet.add and, from the inherited initStates flags,
 * queues matching updates through ThreadUtils.runOnMainThread for a panel added after those
 * events.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet implements
  $EventCall_HistoryState_STATE_REVERTED_MainThread<StickerOptionToolPanel>, 
  $EventCall_HistoryState_REDO_MainThread<StickerOptionToolPanel>, 
  $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<StickerOptionToolPanel>, 
  $EventCall_EditorMenuState_STATE_REVERTED_MainThread<StickerOptionToolPanel>, 
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<StickerOptionToolPanel>, 
  $EventCall_HistoryState_UNDO_MainThread<StickerOptionToolPanel> {

  /**
   * Shared by the add replay and both editor-menu handlers. The callback fetches the menu state
   * when the timeout fires, not when setTimeOut is called.
   */
  private TimeOutObject<StickerOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<StickerOptionToolPanel>().setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {@Override
  public void onTimeOut(StickerOptionToolPanel object) { object.changeQuickOptionVisibility($StickerOptionToolPanel_EventAccessor.this.getEditorMenuState());}});



  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException for other types, before super.add registers anything.
    final StickerOptionToolPanel object = (StickerOptionToolPanel) rawObject;
    super.add(object);
    // Any of the undo, redo or history-created flags queues one onHistoryChanged call. The history
    // STATE_REVERTED flag is not checked.
    if(
      initStates[HistoryState_UNDO] ||
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_HISTORY_CREATED]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // getHistoryState() is called inside run, so it is read when the task executes.
          object.onHistoryChanged($StickerOptionToolPanel_EventAccessor.this.getHistoryState());
        }
      });
    }
    // The tool-stack flag means menu state exists, so visibility is scheduled for this late registrant.
    if(initStates[EditorMenuState_TOOL_STACK_CHANGED]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        changeQuickOptionVisibility.setTimeOut(30, object);
      }
    });}
    // Only the redo and undo flags trigger the seek bar replay; the history-created flag alone
    // refreshes history buttons but not the seek bar.
    if(
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_UNDO]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateSeekBarView();
        }
      });
    }
  }

  /**
   * A history revert refreshes both the history controls and the seek bar, matching the undo and
   * redo handlers.
   */
  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}
  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(StickerOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(StickerOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  /**
   * History creation is the one history event here that leaves the seek bar untouched.
   */
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}
}
