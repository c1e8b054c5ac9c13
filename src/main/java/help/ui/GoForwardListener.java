/*
 * Toolbar button listener that moves the shared help panel one page forward in its browsing
 * history.
 */
package help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoForwardListener implements ActionListener
{
    final HelpPanel owner;

    GoForwardListener(HelpPanel owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev)
	{
        owner.goForward();
	}
}
