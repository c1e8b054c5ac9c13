package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for {@link javax.swing.JButton} actions for the Revert button.
 * 
 */
class PropertyRevertListener implements ActionListener
{
    /**
     * Panel whose onRevert is called; set once at construction, so one listener serves exactly one
     * panel.
     */
    final PropertyConflictPanel owner;
    
    PropertyRevertListener(PropertyConflictPanel value)
    {
        owner = value;
    }
    
    /**
     * Implements <code>ActionListener</code> by forwarding the action to the owning panel.
     * @see java.awt.event.ActionListener
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.onRevert();
    }
}
