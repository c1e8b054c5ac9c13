/*
 * Ends the TreeCellHandler edit as soon as its check box fires, so the tree commits the new check
 * state.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeEditorStopListener implements ActionListener
{
    final TreeCellHandler editor;

    TreeEditorStopListener(TreeCellHandler editor)
    {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        editor.stopCellEditing();
    }

}
