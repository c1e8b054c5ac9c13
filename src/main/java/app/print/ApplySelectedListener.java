/*
 * Opens the grid-size popup anchored on the preview panel's pages panel when the bound control
 * fires.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplySelectedListener implements ActionListener
{
	final PrintPreviewPanel c;
	ApplySelectedListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.showGridPopup(this.c.pagesPanel);
	}
}
