/*
 * Document listener that calls the owner's createAddRemoveButtons on every text insertion or
 * removal; attribute-only changes, reported through changedUpdate, are ignored.
 */
package app.project.users;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener
    implements DocumentListener
{
    final AddProjectDialog owner;

    TextChangeListener( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void changedUpdate( DocumentEvent e )
    {
    }

    public void insertUpdate( DocumentEvent e )
    {
        owner.createAddRemoveButtons();
    }

    public void removeUpdate( DocumentEvent e )
    {
        owner.createAddRemoveButtons();
    }
}
