/*
 * Sets the current user's large avatar on a ReplyPanel once the image shows up in the host's image
 * map, rechecking on each member-change notification. ReplyPanel registers this listener only when
 * the image was missing when the panel was built.
 */
package app.notify;

import java.awt.Image;

import javax.swing.ImageIcon;

class AvatarLoadedListener implements MembersListener
{
	final TopicView topicView;

	final ReplyPanel replyPanel;

	AvatarLoadedListener(ReplyPanel replyPanel, TopicView topicView)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
	}

	public void onMembersChanged()
	{
		// Waits for a later member change while the image is not loaded yet.
		Image image = replyPanel.topicView.host.getLargeImages().get(replyPanel.topicView.host.getInitResult().getUserInfoId());
		if (image == null)
		{
			return;
		}
		// Unregisters itself and clears the panel's reference before setting the icon, so later
		// member changes do not set the icon again.
		SelritiaManager.getInstance(replyPanel.topicView.host.host.getContext()).removeListener(replyPanel.avatarListener);
		replyPanel.avatarListener = null;
		replyPanel.avatar.setIcon(new ImageIcon(image));
		replyPanel.avatar.repaint();
	}
}
