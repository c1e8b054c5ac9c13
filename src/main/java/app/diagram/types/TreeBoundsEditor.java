/*
 * Moves TreeCellHandler's shared panel to the rectangle passed to applyBounds. TreeCellHandler
 * starts this through editAt on a mouse click.
 */
package app.diagram.types;

import java.awt.Rectangle;

class TreeBoundsEditor extends app.ui.BoundsEditor
{
    final TreeCellHandler editor;

    TreeBoundsEditor(TreeCellHandler editor)
    {
        super();
        this.editor = editor;
    }

    protected void applyBounds(Rectangle bounds)
    {
        editor.panel.setBounds(bounds);
    }
}
