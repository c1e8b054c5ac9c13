/*
 * Toolbar button listener that moves the shared help panel one page back in its browsing history.
 */
package help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoBackListener implements ActionListener
{
    final HelpPanel owner;

    GoBackListener(HelpPanel owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev)
	{
        owner.goBack();
	}
}
