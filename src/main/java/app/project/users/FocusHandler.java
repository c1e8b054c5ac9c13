/*
 * Tracks whether the owner's description field has been changed by hand. On focus gain it stores
 * the trimmed text in pendingNote, and on focus loss it sets directoryEdited when the trimmed text
 * differs from that value. Once directoryEdited is true, both handlers do nothing further.
 */
package app.project.users;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHandler
    implements FocusListener
{
    final AddProjectDialog owner;

    FocusHandler( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void focusGained( FocusEvent e )
    {
        if ( !owner.directoryEdited )
        {
            owner.pendingNote = owner.descriptionField.getText().trim();
        }
    }

    public void focusLost( FocusEvent e )
    {
        if ( !owner.directoryEdited )
        {
            owner.directoryEdited = ( !owner.descriptionField.getText().trim().equals(
                owner.pendingNote ) );
        }
    }
}
