/*
 * Tree selection listener that passes every selection change in the topic tree to the help panel,
 * which loads the selected leaf's page.
 */
package help.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TopicSelectionListener implements TreeSelectionListener
{
    final HelpPanel owner;

    TopicSelectionListener(HelpPanel owner)
    {
        this.owner = owner;
    }

	public void valueChanged(TreeSelectionEvent ev)
	{
        owner.onTopicSelected();
	}
}
