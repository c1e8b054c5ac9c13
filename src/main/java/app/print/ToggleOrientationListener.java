/*
 * Mirrors a toggle button's state to whether the preview draws clip marks, then repaints it.
 */
package app.print;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleOrientationListener implements ActionListener
{
	final JideToggleButton showClipMarks;
	final PrintPreviewPanel c;
	ToggleOrientationListener(PrintPreviewPanel cpp, JideToggleButton showClipMarks)
	{
		this.c = cpp;
		this.showClipMarks = showClipMarks;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The preview keeps its own flag; this is its only setter shown here.
		this.c.preview.setShowClipMarks(this.showClipMarks.isSelected());
		this.c.preview.repaint();
	}

}
