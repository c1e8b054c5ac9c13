package app.notify;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * One-shot listener that sets the user's avatar once the member images are loaded.
 */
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
		// Removes itself first so later member changes do not set the icon again.
		SelritiaManager.getInstance(replyPanel.topicView.host.host.getContext()).removeListener(replyPanel.avatarListener);
		replyPanel.avatarListener = null;
		// Assumes the image is present by now; a missing image gives an empty icon.
		replyPanel.avatar.setIcon(new ImageIcon((Image) replyPanel.topicView.host.getLargeImages().get(replyPanel.topicView.host.getInitResult().getUserInfoId())));
		replyPanel.avatar.repaint();
	}
}
