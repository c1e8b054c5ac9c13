/*
 * Notify button handler: opens the mention picker's popup just below the button (x 0, y equal to
 * the button height) and passes a NotifyRunnable bound to this listener.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotifyListener implements ActionListener
{
	final TopicView topicView;

	final ReplyPanel replyPanel;

	NotifyListener(ReplyPanel replyPanel, TopicView topicView)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
	}

	public void actionPerformed(ActionEvent e)
	{
	    replyPanel.mentionPicker.showPopup(replyPanel.notifyButton, 0, replyPanel.notifyButton.getHeight(), new NotifyRunnable(this));
	}
}
