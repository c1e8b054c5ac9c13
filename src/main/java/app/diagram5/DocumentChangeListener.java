/*
 * Turns every insert, remove or attribute change in the inline field's document into a queued run
 * of one shared task on the event dispatch thread, so the field is resized after the event
 * finishes.
 */
package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener
{
    private final Runnable deferredUpdate;

    final InlineTextField owner;

    /**
     * Implement a handler for Document text change events
     */
    DocumentChangeListener(InlineTextField owner)
    {
        this.owner = owner;
        // One task instance is reused, and each event queues it again, so a burst of edits can
        // queue several resizes.
        deferredUpdate = new DocumentChangeTask(this);
    }

    private void scheduleUpdate()
    {
        // resize after the document event has been handled
        SwingUtilities.invokeLater(deferredUpdate);
    }

    public void changedUpdate(DocumentEvent param)
    {
        scheduleUpdate();
    }

    public void removeUpdate(DocumentEvent param)
    {
        scheduleUpdate();
    }

    public void insertUpdate(DocumentEvent param)
    {
        scheduleUpdate();
    }
}
