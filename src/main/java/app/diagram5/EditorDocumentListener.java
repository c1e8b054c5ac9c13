/*
 * Watches the inline editor's document and, for every insert, removal or attribute change, queues
 * a resize on the Swing event queue rather than resizing inside the change notification.
 */
package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class EditorDocumentListener implements DocumentListener {
    private final Runnable resizeTask;
    final InlineEditor editor;

    EditorDocumentListener(InlineEditor editor) {
        this.editor = editor;
        // One task instance is reused for every event; it reaches the editor back through this
        // listener's field.
        this.resizeTask = new ResizeTask2(this);
    }

    // Resizes once the current document change has been processed.
    private void scheduleResize() {
        SwingUtilities.invokeLater(resizeTask);
    }

    @Override
    public void changedUpdate(DocumentEvent de) {
        scheduleResize();
    }

    @Override
    public void removeUpdate(DocumentEvent de) {
        scheduleResize();
    }

    @Override
    public void insertUpdate(DocumentEvent de) {
        scheduleResize();
    }
}
