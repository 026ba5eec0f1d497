/*
 * Connects a TransformToolPanel to transform-settings events. A horizontal flip calls updateUi, an
 * aspect change calls onAspectChanged, and a transform revert calls both, updateUi first. add
 * registers the panel through the inherited $EventSet.add and replays each call separately through
 * ThreadUtils.runOnMainThread when the matching initStates flag is set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $TransformToolPanel_EventAccessor extends $EventSet implements
  $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<TransformToolPanel>, 
  $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformToolPanel>, 
  $EventCall_TransformSettings_ASPECT_MainThread<TransformToolPanel> {





  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException for other types before super.add registers anything.
    final TransformToolPanel object = (TransformToolPanel) rawObject;
    super.add(object);
    // The flip flag gates updateUi and the aspect flag gates onAspectChanged, so a new panel picks up each
    // piece of existing state separately.
    if(initStates[TransformSettings_HORIZONTAL_FLIP]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        object.updateUi();
      }
    });}
    if(initStates[TransformSettings_ASPECT]) {ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        object.onAspectChanged();
      }
    });}
  }

  @Override
  public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MainThread(TransformToolPanel object) {object.updateUi();}
  /**
   * A revert runs both refreshes, updateUi then onAspectChanged. add does not check the revert's
   * own initStates flag.
   */
  @Override
  public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(TransformToolPanel object) {object.updateUi();object.onAspectChanged();}
  @Override
  public void $callEvent_TransformSettings_ASPECT_MainThread(TransformToolPanel object) {object.onAspectChanged();}
}
