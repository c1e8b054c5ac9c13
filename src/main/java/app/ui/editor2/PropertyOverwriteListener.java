package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for {@link javax.swing.JButton} actions for the Overwrite button.
 * 
 */
class PropertyOverwriteListener implements ActionListener
{
    /**
     * Panel whose onOverwrite is called; set once at construction, so one listener serves exactly
     * one panel.
     */
    final PropertyConflictPanel owner;
    
    PropertyOverwriteListener(PropertyConflictPanel value)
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
        owner.onOverwrite();
    }
}
