/*
 * Reacts to every change in the editor's document by scheduling updateEditor on the Swing event
 * thread, which repositions and resizes the editor for its new preferred size.
 */
package app.ui.sequence;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EditorRefreshListener
    implements Runnable, DocumentListener
{
    final PropertyEditor editor;

    protected EditorRefreshListener(PropertyEditor propertyEditor)
    {
        editor = propertyEditor;
    }

    public void changedUpdate(DocumentEvent event)
    {
        scheduleRefresh();
    }

    public void insertUpdate(DocumentEvent event)
    {
        scheduleRefresh();
    }

    public void removeUpdate(DocumentEvent event)
    {
        scheduleRefresh();
    }

    /**
     * Each change queues its own run; invokeLater defers the repositioning until the current
     * event, including the document update, has finished.
     */
    private void scheduleRefresh()
    {
        SwingUtilities.invokeLater(this);
    }

    public void run()
    {
        editor.updateEditor();
    }
}
