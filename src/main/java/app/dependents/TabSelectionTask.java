package app.dependents;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The follow-up of a specification window opened from a table, tree or dialog: added as a property
 * change listener to the window's {@link ComponentHost}, it hears the host's "okAction",
 * "cancelAction" and "closeAction" once, then takes itself off. On OK, {@link #onApplied()} runs;
 * on each of the three, {@link #onClosed()}. Subclasses override the hook whose name they use: the
 * base version of onClosed hands on to perform, onDialogClosed, onValueChanged,
 * onPropertyChanged and initContent in turn, then focusContent runs last.
 */
public class TabSelectionTask implements PropertyChangeListener {

    protected final ComponentHost host;

    public TabSelectionTask(ComponentHost host) {
        this.host = host;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        boolean applied = "okAction".equals(name);
        if (!applied && !"cancelAction".equals(name) && !"closeAction".equals(name)) {
            return;
        }
        host.removePropertyChangeListener(this);
        if (applied) {
            onApplied();
        }
        onClosed();
    }

    /** The window's edits were applied (OK). */
    protected void onApplied() {
    }

    /** The window closed, by OK, Cancel or its close box. */
    protected void onClosed() {
        perform();
        focusContent();
    }

    protected void perform() {
        onDialogClosed();
    }

    protected void onDialogClosed() {
        onValueChanged();
    }

    protected void onValueChanged() {
        onPropertyChanged();
    }

    protected void onPropertyChanged() {
        initContent();
    }

    protected void initContent() {
    }

    protected void focusContent() {
    }
}
