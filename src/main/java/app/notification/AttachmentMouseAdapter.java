/*
 * Handles mouse input on one attachment label of a reply panel. A left click opens the attachment
 * through the panel context's delegate, and a popup gesture shows the panel's attachment menu for
 * that attachment and index.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AttachmentMouseAdapter extends MouseAdapter
{
    final TWKAttachment attachment;
    final int index;
    final ReplyPanel2 owner;

    AttachmentMouseAdapter(ReplyPanel2 replyPanel, TWKAttachment savee, int i)
    {
        owner = replyPanel;
        attachment = savee;
        index = i;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        if(SwingUtilities.isLeftMouseButton(event)){
            owner.context.getDelegate().openAttachment(owner, attachment.getId(), attachment.getName(), index);
        }
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        showPopupIfTriggered(event);
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        showPopupIfTriggered(event);
    }

    /**
     * Called from both press and release because Swing platforms differ on which of the two events
     * reports isPopupTrigger.
     */
    private void showPopupIfTriggered(MouseEvent event)
    {
        if(event.isPopupTrigger()){
            owner.showAttachmentMenu(event, attachment, index);
        }
    }
}
