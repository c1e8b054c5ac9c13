/*
 * Ends the renderer's edit when the mouse is released over its text label, so a click on the
 * caption during an edit commits the checkbox state.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorMouseAdapter
                     extends MouseAdapter
{

    final ResourceTreeCellRenderer editor;

    EditorMouseAdapter(ResourceTreeCellRenderer editor)
    {
        super();
        this.editor = editor;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        editor.stopCellEditing();
    }
}
