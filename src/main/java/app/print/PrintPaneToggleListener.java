/*
 * Triggers printing from the preview panel whenever the bound button or menu item fires.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPaneToggleListener implements ActionListener
{
	final PrintPreviewPanel c;
	PrintPaneToggleListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.print();
	}
}
