/*
 * Finishes the open property edit on an action event with finishEdit(true), so the value is
 * applied and the row is reselected when the host is edit-ready.
 */
package app.ui.sequence;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditorCommitListener
    implements ActionListener
{
    final PropertyEditor editor;

    protected EditorCommitListener(PropertyEditor propertyEditor)
    {
        editor = propertyEditor;
    }

    public void actionPerformed(ActionEvent event)
    {
        editor.finishEdit(true);
    }
}
