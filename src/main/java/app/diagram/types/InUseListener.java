/*
 * Reapplies FilterPanel's in-use filter whenever its check box is clicked, using the box's new
 * state.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InUseListener implements ActionListener
{
    final FilterPanel panel;
    
    InUseListener(FilterPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.setInUseFilter(panel.displayInUseBox.isSelected());
    }
    
}
