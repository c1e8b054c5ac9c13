/*
 * A JPanel whose preferred height is raised to a settable minimum. E.g. a minimum of 120 with a
 * natural 80×90 gives 80×120, while 0 changes nothing.
 */
package app.format.panel;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class MinHeightPanel extends JPanel {
	private int minHeight = 0;
	
	public MinHeightPanel() {
		super();
	}
	
	public MinHeightPanel(LayoutManager layout) {
		super(layout);
	}
	
	public void setMinHeight(int min) {
		minHeight = min;
	}
	
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (minHeight > size.height) {
			size.height = minHeight;
		}
		return size;
	}
}
