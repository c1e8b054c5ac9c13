/*
 * Action handler that calls resetValue on the LexiconRow it was created for whenever its source
 * fires.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
	{
	private final LexiconRow owner;

	RefreshActionListener(LexiconRow lexiconRow)
		{
		owner = lexiconRow;
		}

	public void actionPerformed(ActionEvent e)
		{
		owner
				.resetValue();
		}
	}
