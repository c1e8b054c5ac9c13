/*
 * Cancel button handler for the reply box: it does not clear the field or the mention picker
 * itself but calls openTopic for the host's selected topic.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	final TopicView topicView;

	final ReplyPanel replyPanel;

	CancelListener(ReplyPanel replyPanel, TopicView topicView)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
	}

	public void actionPerformed(ActionEvent e)
	{
		replyPanel.topicView.host.openTopic(
			replyPanel.topicView.host.getSelectedId(), null, null);
	}
}
