/*
 * Asks the preview panel to close whenever the bound control fires its action.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
	final PrintPreviewPanel c;

	RefreshActionListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.close();
	}


}
