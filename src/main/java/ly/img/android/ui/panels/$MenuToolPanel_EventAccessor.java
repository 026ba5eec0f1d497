/*
 * Connects a MenuToolPanel to history and editor-menu events. History events call onHistoryChanged
 * with getHistoryState(). Tool-stack and menu-revert events do not call the panel directly.
 * Instead they arm the shared changeQuickOptionVisibility TimeOutObject with the panel and a value
 * of 30; when it fires, its callback reads getEditorMenuState() and passes it to the panel's
 * changeQuickOptionVisibility. add registers the panel through $EventSet.add and uses the
 * inherited initStates flags to queue the same work through ThreadUtils.runOnMainThread for a
 * panel added after those events.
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
public class $MenuToolPanel_EventAccessor extends $EventSet implements
  $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel>, 
  $EventCall_HistoryState_REDO_MainThread<MenuToolPanel>, 
  $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<MenuToolPanel>, 
  $EventCall_EditorMenuState_STATE_REVERTED_MainThread<MenuToolPanel>, 
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>, 
  $EventCall_HistoryState_UNDO_MainThread<MenuToolPanel> {

  /**
   * One TimeOutObject is shared by every path that schedules a visibility change, so how repeated
   * setTimeOut calls affect a pending timeout is decided inside TimeOutObject. The callback reads
   * the menu state when it fires, not when it is scheduled.
   */
  private TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<MenuToolPanel>().setCallback(new TimeOutObject.Callback<MenuToolPanel>() {@Override
  public void onTimeOut(MenuToolPanel object) { object.changeQuickOptionVisibility($MenuToolPanel_EventAccessor.this.getEditorMenuState());}});



  @Override
  public synchronized void add(Object rawObject) {
    // A non-MenuToolPanel argument fails this cast with ClassCastException before it is
    // registered.
    final MenuToolPanel object = (MenuToolPanel) rawObject;
    super.add(object);
    // The tool-stack flag means editor menu state exists, so the visibility update is scheduled for the new
    // panel too.
    if(initStates[EditorMenuState_TOOL_STACK_CHANGED]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        changeQuickOptionVisibility.setTimeOut(30, object);
      }
    });}
    // The undo, redo or history-created flags queue one onHistoryChanged call. The history
    // STATE_REVERTED flag is not checked.
    if(
      initStates[HistoryState_UNDO] ||
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_HISTORY_CREATED]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onHistoryChanged($MenuToolPanel_EventAccessor.this.getHistoryState());
        }
      });
    }
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(MenuToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(MenuToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}
}
