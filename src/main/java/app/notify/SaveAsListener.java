/*
 * Saves the only attachment by passing element 0 of the menu's array to the panel's
 * single-attachment download.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsListener implements ActionListener
{

    SaveAsListener(AttachmentMenuListener value)
    {
        this.owner = value;
    }
    final AttachmentMenuListener owner;

    public void actionPerformed(ActionEvent event)
    {
        owner.panel.downloadAttachment(owner.attachments[0], owner.account);
    }
}
