/*
 * Forwards a button action to the owning reply panel's saveAttachment, passing the attachment and
 * index fixed when the listener was built, so each listener serves one attachment.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AttachmentActionListener  implements ActionListener
{
    final TWKAttachment attachment;
    final int index;
    final ReplyPanel2 owner;

    AttachmentActionListener(ReplyPanel2 replyPanel, TWKAttachment savee, int i)
    {
        owner = replyPanel;
        attachment = savee;
        index = i;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.saveAttachment(attachment, index);
    }
}
