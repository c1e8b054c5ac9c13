/*
 * Any change of the compare toggle, on or off, asks the reply list header to show its selection
 * dialog.
 */
package app.notify;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CompareListener implements ItemListener {
	final TopicView topicView;

	CompareListener(TopicView topicView)
	{
		this.topicView = topicView;
	}

    public void itemStateChanged(ItemEvent e) {
    	topicView.replyList.getHeader()
			.showSelectionDialog();
    }
}
