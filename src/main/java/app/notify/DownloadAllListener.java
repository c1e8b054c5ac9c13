/*
 * Starts the zip download of every attachment in the menu, through the panel that owns the menu
 * and the menu's client.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadAllListener implements ActionListener
{

    DownloadAllListener(AttachmentMenuListener value)
    {
        this.owner = value;
    }
    final AttachmentMenuListener owner;

    public void actionPerformed(ActionEvent event)
    {
        owner.panel.downloadAll(owner.attachments, owner.account);
    }
}
