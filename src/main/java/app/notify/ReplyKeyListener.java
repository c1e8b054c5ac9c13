/*
 * Lets Ctrl+Enter in the reply field submit through the same submitReply the Post button uses; the
 * event is not consumed, and other keys pass through untouched.
 */
package app.notify;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ReplyKeyListener extends KeyAdapter
{
	final TopicView topicView;

	final ReplyPanel replyPanel;

	ReplyKeyListener(ReplyPanel replyPanel, TopicView topicView)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Ctrl+Enter posts the reply
		if (KeyEvent.VK_ENTER == e.getKeyCode() && e.isControlDown())
		{
			replyPanel.submitReply();
		}
	}
}
