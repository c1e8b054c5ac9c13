/*
 * Keeps the preview's page set in step with the list selection and enables printing only when
 * pages are selected.
 */
package app.print;

import app.startpage.AltaLixInternalFrame;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener
{
	final PrintPreviewPanel c;
	SelectionChangeListener(PrintPreviewPanel cpp)
	{	
		this.c = cpp;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		AltaLixInternalFrame[] frames = this.c.getSelectedPages();
		this.c.model.setFrames(frames);
		this.c.preview.updateUI();
		// A null or empty selection disables the print button.
		boolean selectorEnabled = frames != null && frames.length > 0;
		this.c.printButton.setEnabled(selectorEnabled);
	}

}
