/*
 * Turns every insert, remove or attribute change in the field's document into a queued run of one
 * shared RefreshTask, which fires the owner's auto-resize notice.
 */
package app.diagram.erd;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Schedules a refresh when the underlying document changes.
 */
class DocumentRefresher implements DocumentListener {
    final TextFieldPart owner;
    private final Runnable refreshTask;

    DocumentRefresher(TextFieldPart owner) {
        this.owner = owner;
        this.refreshTask = new RefreshTask(this);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        scheduleRefresh();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        scheduleRefresh();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        // invokeLater runs the task after the current event finishes, and each edit queues one
        // more run.
        SwingUtilities.invokeLater(refreshTask);
    }
}
