/*
 * The stack of open editor tools; the top one is the current tool, an empty stack is the main menu.
 */
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

public class EditorMenuState extends Settings<EditorMenuState.Event> {
    @StateEvents
    public enum Event {
        ACCEPT_AND_LEAVE,
        CANCEL_AND_LEAVE,
        TOOL_STACK_CHANGED,
        ENTER_TOOL,
        LEAVE_TOOL,
        LEAVE_AND_REVERT_TOOL,
        ACCEPT_CLICKED,
        CANCEL_CLICKED,
        CLOSE_CLICKED,
        SAVE_CLICKED,
        STATE_REVERTED,
    }

    private final List<Class<? extends AbstractEditorTool>> toolStack = new ArrayList<>();

    public EditorMenuState() {
        super(Event.class);
    }

    public void openTool(Class<? extends AbstractEditorTool> toolClass) {
        synchronized (toolStack) {
            toolStack.add(toolClass);
        }
        notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
    }

    /**
     * Closes the current tool; does nothing on the main menu.
     */
    public void closeTool() {
        synchronized (toolStack) {
            if (toolStack.isEmpty()) {
                return;
            }
            toolStack.remove(toolStack.size() - 1);
        }
        notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
    }

    /**
     * @return the current tool, or null on the main menu
     */
    public Class<? extends AbstractEditorTool> getCurrentTool() {
        synchronized (toolStack) {
            return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1);
        }
    }
}
