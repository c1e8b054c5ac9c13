/*
 * Forwards the action event unchanged to the preview panel's fit-ratio handler, so the panel owns
 * that logic.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener
{
	final PrintPreviewPanel c;
	DelegatingActionListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.onFitRatioAction(e);
	}


}
