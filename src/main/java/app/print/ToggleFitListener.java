/*
 * Sets the layout mode from a toggle: selected fits to page, unselected uses a fixed scale.
 */
package app.print;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleFitListener implements ActionListener
{
	final JideToggleButton fitPagesToggle;
	final PrintPreviewPanel c;
	ToggleFitListener(PrintPreviewPanel cpp, JideToggleButton fitPages)
	{
		this.c = cpp;
		this.fitPagesToggle = fitPages;
		
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.c.model.setMode(this.fitPagesToggle.isSelected() ? PageLayout.MODE_FIT_TO_PAGE : PageLayout.MODE_FIXED_SCALE);
		// Only a repaint follows; the model is not asked to update here.
		this.c.preview.repaint();
	}

}
