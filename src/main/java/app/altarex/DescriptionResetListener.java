package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for {@link javax.swing.JButton} actions for the description Reset button.
 * 
 */
class DescriptionResetListener implements ActionListener
{
    /**
     * Panel whose onDescriptionReset is called; set once at construction, so one listener serves
     * one panel.
     */
    final ObjectConflictPanel owner;
    
    DescriptionResetListener(ObjectConflictPanel value)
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
        owner.onDescriptionReset();
    }
}
