/*
 * Ends the current edit of a CheckBoxCellEditor when its check box fires, so the table commits the
 * new state at once.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckEditorStopListener implements ActionListener
{
    final CheckBoxCellEditor editor;

    CheckEditorStopListener(CheckBoxCellEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        editor.stopCellEditing();
    }

}
