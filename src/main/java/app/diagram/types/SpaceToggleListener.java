/*
 * Lets the space key toggle the check state of the selected nodes in FilterPanel's tree.
 */
package app.diagram.types;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SpaceToggleListener extends KeyAdapter
{
    final FilterPanel panel;
    
    SpaceToggleListener(FilterPanel panel)
    {
        super();
        this.panel = panel;
    }
    
    @Override
    public void keyPressed(KeyEvent e)
    {
        // Skipped while a cell is being edited, so the toggle is not applied on top of an edit in
        // progress.
        if (!panel.tree.isEditing())
        {
            if (e.getKeyChar() == ' ')
            {
                panel.toggleSelected();
            }
        }
    }
}
