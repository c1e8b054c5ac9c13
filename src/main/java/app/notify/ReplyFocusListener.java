/*
 * Shows the reply box's button row while the text area has focus and hides it when focus leaves.
 * Focus moving to Notify, Post or Cancel keeps the row visible, so those buttons stay on screen to
 * take the click.
 */
package app.notify;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class ReplyFocusListener implements FocusListener
{
	final TopicView topicView;

	final JPanel panel;

	final JButton postButton;

	final JButton cancelButton;

	final ReplyPanel replyPanel;

	ReplyFocusListener(ReplyPanel replyPanel, TopicView topicView, JPanel panel, JButton postButton, JButton cancelButton)
	{
		this.replyPanel = replyPanel;
		this.topicView = topicView;
		this.panel = panel;
		this.postButton = postButton;
		this.cancelButton = cancelButton;
	}

	public void focusGained(FocusEvent e)
	{
		panel.setVisible(true);
	}

	public void focusLost(FocusEvent e)
	{
		// getOppositeComponent can be null, for example when focus leaves the window; null matches
		// none of the three buttons, so the row hides.
		if (e.getOppositeComponent() != replyPanel.notifyButton
				&& e.getOppositeComponent() != postButton
				&& e.getOppositeComponent() != cancelButton)
		{
			panel.setVisible(false);
		}
	}
}
