package app.altarex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for {@link javax.swing.JButton} actions for the author Revert button.
 * 
 */
class AuthorRevertListener implements ActionListener
{
    /**
     * Panel whose onAuthorRevert is called; set once at construction, so one listener serves one
     * panel.
     */
    final ObjectConflictPanel owner;
    
    AuthorRevertListener(ObjectConflictPanel value)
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
        owner.onAuthorRevert();
    }
}
