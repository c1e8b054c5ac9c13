/*
 * Passes each action event on to the preview panel's fit-pages handler, which keeps the behaviour
 * there.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener
{
	ForwardActionListener(PrintPreviewPanel c)
	{
		this.c = c;
	}
	
	final PrintPreviewPanel c;
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.onFitPagesAction(e);
	}

}
