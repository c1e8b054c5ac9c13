/*
 * Back button handler: releases the host's lock, then reopens the host's currently selected topic
 * with null for the other two arguments.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener implements ActionListener
{
	final TopicView topicView;

	BackListener(TopicView topicView)
	{
		this.topicView = topicView;
	}

	public void actionPerformed(ActionEvent e)
	{
		topicView.host.releaseLock();
		topicView.host.openTopic(topicView.host.getSelectedId(), null, null);
	}
}
