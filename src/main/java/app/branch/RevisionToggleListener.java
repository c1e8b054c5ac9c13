/*
 * Enables the revision field and Show Log button exactly while the specific-revision option is
 * selected, reading the current state on both select and deselect events.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RevisionToggleListener implements ItemListener
{
    final RevisionPanel panel;


    RevisionToggleListener( RevisionPanel owner )
    {
        this.panel = owner;
    }


    public void itemStateChanged( ItemEvent arg0 )
    {
        boolean flag = panel.specificRevisionButton.isSelected();

        panel.revisionField.setEnabled( flag );
        panel.showLogButton.setEnabled( flag );
    }
}
