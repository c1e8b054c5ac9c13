package app.ui.toolbar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

/**
 * Keeps the Operation tool bar in step with the active document: it follows the selection of the
 * document whose frame is active, and disables the bar while no document frame is.
 */
class ObjectSelectionAdapter extends FrameActivationAdapter implements ChangeListener {

    final ToolbarManager manager;

    ObjectSelectionAdapter(ToolbarManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onFrameActivated(Document2 document) {
        document.getSession().addListener(this);
        manager.setBarEnabled(true);
        manager.refresh();
    }

    @Override
    protected void onFrameDeactivated(Document2 document) {
        document.getSession().removeListener(this);
        manager.setBarEnabled(false);
    }

    /** The selection changed: the operations are enabled again for it. */
    public void stateChanged(ChangeEvent e) {
        manager.refresh();
    }
}
