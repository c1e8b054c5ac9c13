/*
 * Base for dialog pages that build their Swing components lazily. setActive flips the active flag
 * and calls ensureInitialized, which runs createComponents only while active and not yet created,
 * then records it. Subclasses supply the next-step and finish actions.
 */
package app.diagram.dialog;

import javax.swing.JPanel;

abstract class BaseDialogPanel extends JPanel {
    private boolean created = false;
    private boolean active = false;

    protected BaseDialogPanel(NewDiagramDialog host) {
        this.host = host;
    }

    protected void createComponents() {
    }

    protected abstract void onNextStep();

    protected abstract void onFinish();

    /** The Back button: the page's step away from it. */
    protected void onBack() {
        // Back runs the same action as the next step unless a subclass overrides it.
        onNextStep();
    }

    protected final boolean isActive() {
        return active;
    }

    protected final void setActive(boolean newState) {
        if (newState != active) {
            active = newState;
            ensureInitialized();
        }
    }

    protected void ensureInitialized() {
        // Deactivating never clears created, so the components survive and are not rebuilt on the
        // next activation.
        if (active && !created) {
            createComponents();
            created = true;
        }
    }

    protected final boolean isCreated() {
        return created;
    }

    protected final NewDiagramDialog host;
}
