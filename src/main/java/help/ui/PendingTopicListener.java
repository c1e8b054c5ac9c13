/*
 * Timer action that applies the most recently typed search text as the topic tree filter, then
 * clears the timer reference so the next keystroke starts a new timer.
 */
package help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PendingTopicListener implements ActionListener
{
    final PendingTopicTimer owner;

    PendingTopicListener(PendingTopicTimer timer)
    {
        owner = timer;
    }

	public void actionPerformed(ActionEvent ev)
	{
        owner.owner.tocTree.setFilter(owner.pendingTopic);
        owner.timer = null;
	}
}
