/*
 * Opens one attachment chosen from the popup menu. It resolves the signed-in user's id for the
 * menu's client, then passes the panel, the attachment's id and name, and that user id to the
 * client's openAttachment.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAttachmentListener implements ActionListener
{

    SaveAttachmentListener(AttachmentMenuListener value, TWKAttachment attachment)
    {
        this.owner = value;
        this.attachment = attachment;
    }
    final TWKAttachment attachment;
    final AttachmentMenuListener owner;

    public void actionPerformed(ActionEvent event)
    {
        int userId = AttachmentsPanel.resolveUserId(owner.account);
        owner.account.openAttachment(owner.panel, attachment.getId(), attachment.getName(), userId);
    }
}
