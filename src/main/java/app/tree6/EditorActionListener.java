/*
 * Ends the renderer's edit as soon as its checkbox fires an action, so the toggled state is
 * committed through stopCellEditing right after the click.
 */
package app.tree6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener
    implements ActionListener
{

    final ResourceTreeCellRenderer editor;

    EditorActionListener(ResourceTreeCellRenderer editor)
    {
        super();
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event)
    {
        editor.stopCellEditing();
    }
}
