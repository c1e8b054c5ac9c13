/*
 * Boolean preference for a lock state, aimed at one target window. When the enterprise flag is on
 * and another AppFrame is focused, that frame is the target; otherwise the dock host is. getValue
 * reads the target's isDirty and setValue writes setLocked on it. isEnabled is the inverse of the
 * target's isLockDisabled.
 */
package app.actions4;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import app.diagram11.DiagramDockHost;
import app.generated.AppFrame;
import ui.model.PreferenceItem;
import app.util3.LicenseFlags;

public class ToggleVisibilityAction extends PreferenceItem {
    private DiagramDockHost manager;

    public ToggleVisibilityAction(DiagramDockHost manager) {
        this.manager = manager;
        // Hands this item to the host's loadLayout during construction, before the constructor
        // returns.
        this.manager.loadLayout(this);
    }

    @Override
    public Object getValue() {
        boolean locked = isVisibleState();
        return Boolean.valueOf(locked);
    }

    // Another focused frame, if any, takes precedence over the host window
    private AppFrame findActiveFrame() {
        AppFrame result = null;
        // With the flag off the result stays null, so all reads and writes go to the host.
        if (LicenseFlags.isEnterpriseEnabled()) {
            Window wnd = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            // A null active window fails the instanceof test. The host window itself is excluded
            // by identity, so it is served through the manager path.
            if (wnd != this.manager && (wnd instanceof AppFrame)) {
                result = (AppFrame) wnd;
            }
        }
        return result;
    }

    private boolean isVisibleState() {
        AppFrame activeFrame = findActiveFrame();
        if (activeFrame != null) {
            // isDirty answers the lock state that setVisibleState writes with setLocked.
            return activeFrame.isDirty();
        }
        return this.manager.isDirty();
    }

    @Override
    public void setValue(Object value) {
        if (value instanceof Boolean) {
            setVisibleState(((Boolean) value).booleanValue());
            // Listeners are notified only after the state is written, so they read the new value.
            // Non-Boolean values change nothing and notify no one.
            notifyListener();
        }
    }

    private void setVisibleState(boolean visible) {
        AppFrame activeFrame = findActiveFrame();
        if (activeFrame != null) {
            activeFrame.setLocked(visible);
        } else {
            this.manager.setLocked(visible);
        }
    }

    /** Tells the listener that the locked state may have changed. */
    public void refreshState() {
        notifyListener();
    }

    public boolean isEnabled() {
        // The target is resolved again on each call, so moving focus between frames can change the
        // answer.
        boolean disabled = isLockDisabledState();
        return !disabled;
    }

    private boolean isLockDisabledState() {
        AppFrame activeFrame = findActiveFrame();
        if (activeFrame != null) {
            return activeFrame.isLockDisabled();
        }
        return this.manager.isLockDisabled();
    }
}
