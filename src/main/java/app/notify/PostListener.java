/*
 * Post button handler; it shares submitReply with the Ctrl+Enter key handler, so both paths check
 * and send the reply the same way.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PostListener implements ActionListener
{
	final TopicView topicView;

	final ReplyPanel replyPanel;

	PostListener(ReplyPanel replyPanel, TopicView topicView)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
	}

	public void actionPerformed(ActionEvent e)
	{
		replyPanel.submitReply();
	}
}
