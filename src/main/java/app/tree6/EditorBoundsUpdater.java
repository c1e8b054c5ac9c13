/*
 * Sends bounds worked out by BoundsEditor to the renderer's checkbox panel, so the hit test in
 * isCellEditable measures against where the cell sits.
 */
package app.tree6;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

class EditorBoundsUpdater
                     extends BoundsEditor
{

    final ResourceTreeCellRenderer editor;

    EditorBoundsUpdater(ResourceTreeCellRenderer editor)
    {
        super();
        this.editor = editor;
    }

    protected void setBounds(Rectangle rect)
    {
        editor.container.setBounds(rect);
    }
}
