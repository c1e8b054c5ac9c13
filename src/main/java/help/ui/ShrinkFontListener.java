/*
 * Toolbar button listener that reduces the help text by one 0.10 step of the stored size
 * multiplier.
 */
package help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShrinkFontListener implements ActionListener
{
    final HelpPanel owner;

    ShrinkFontListener(HelpPanel owner)
    {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev)
	{
        owner.shrinkFont();
	}
}
