/*
 * Connects a TextOptionToolPanel to history, editor-menu and editor-show events. History events
 * pass getHistoryState() to onHistoryChanged. Tool-stack and menu-revert events arm the shared
 * changeQuickOptionVisibility TimeOutObject with a value of 30, whose callback later passes
 * getEditorMenuState() to the panel. A layer double tap and an editor-show revert both call
 * onDoubleTapped. add registers the panel through $EventSet.add, then uses the inherited
 * initStates flags to queue history and visibility updates through ThreadUtils.runOnMainThread for
 * a panel added after those events.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $TextOptionToolPanel_EventAccessor extends $EventSet implements
  $EventCall_HistoryState_STATE_REVERTED_MainThread<TextOptionToolPanel>, 
  $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<TextOptionToolPanel>, 
  $EventCall_HistoryState_REDO_MainThread<TextOptionToolPanel>, 
  $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<TextOptionToolPanel>, 
  $EventCall_EditorMenuState_STATE_REVERTED_MainThread<TextOptionToolPanel>, 
  $EventCall_EditorShowState_STATE_REVERTED_MainThread<TextOptionToolPanel>, 
  $EventCall_HistoryState_HISTORY_CREATED_MainThread<TextOptionToolPanel>, 
  $EventCall_HistoryState_UNDO_MainThread<TextOptionToolPanel> {

  /**
   * One timeout object serves add and both menu handlers. The callback reads the menu state at
   * fire time, not when the timeout is set.
   */
  private TimeOutObject<TextOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<TextOptionToolPanel>().setCallback(new TimeOutObject.Callback<TextOptionToolPanel>() {@Override
  public void onTimeOut(TextOptionToolPanel object) { object.changeQuickOptionVisibility($TextOptionToolPanel_EventAccessor.this.getEditorMenuState());}});



  @Override
  public synchronized void add(Object rawObject) {
    // A non-TextOptionToolPanel argument throws ClassCastException here and is never passed to
    // super.add.
    final TextOptionToolPanel object = (TextOptionToolPanel) rawObject;
    super.add(object);
    // The undo, redo and history-created flags all lead to the same single onHistoryChanged task.
    // The history STATE_REVERTED flag is not checked.
    if(
      initStates[HistoryState_UNDO] ||
      initStates[HistoryState_REDO] ||
      initStates[HistoryState_HISTORY_CREATED]  ) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onHistoryChanged($TextOptionToolPanel_EventAccessor.this.getHistoryState());
        }
      });
    }
    // Replays the visibility update when the tool-stack flag is set, using the same delay as the event
    // handlers.
    if(initStates[EditorMenuState_TOOL_STACK_CHANGED]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        changeQuickOptionVisibility.setTimeOut(30, object);
      }
    });}
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}
  /**
   * The double-tap event has no replay in add, so a panel added later is not told about an earlier
   * double tap.
   */
  @Override
  public void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(TextOptionToolPanel object) {object.onDoubleTapped();}
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(TextOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}
  /**
   * An editor-show revert is routed to the same onDoubleTapped call as a layer double tap.
   */
  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {object.onDoubleTapped();}
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}
  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}
}
