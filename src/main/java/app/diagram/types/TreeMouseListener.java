/*
 * Cancels the TreeCellHandler edit when the mouse is released over its text label, so no new check
 * state is committed.
 */
package app.diagram.types;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener extends MouseAdapter
{
    final TreeCellHandler editor;

    TreeMouseListener(TreeCellHandler editor)
    {
        super();
        this.editor = editor;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        editor.cancelCellEditing();
    }
}
