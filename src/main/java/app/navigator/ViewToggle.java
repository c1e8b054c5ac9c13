package app.navigator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Whether the navigator's view is shown, with the action that switches it; its listeners are
 * told each change.
 */
class ViewToggle {

    private final List<ViewToggleListener> listeners = new ArrayList<ViewToggleListener>();

    private Action action;

    private boolean toggled = true;

    void setAction(Action action) {
        this.action = action;
    }

    Action getAction() {
        return action;
    }

    boolean isToggled() {
        return toggled;
    }

    void setToggled(boolean on) {
        if (toggled != on) {
            toggled = on;
            for (ViewToggleListener listener : new ArrayList<ViewToggleListener>(listeners)) {
                listener.viewToggled(on);
            }
        }
    }

    void addListener(ViewToggleListener listener) {
        listeners.add(listener);
    }

    void removeListener(ViewToggleListener listener) {
        listeners.remove(listener);
    }
}
