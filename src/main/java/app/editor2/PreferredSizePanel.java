/*
 * A panel that reports its preferred size as its minimum, so layouts cannot compress it. The model
 * and panel are kept as package-visible fields.
 */
package app.editor2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PreferredSizePanel extends JPanel {
	public PreferredSizePanel(SpanNode model, LayoutManager layout, ConfirmationPanel panel) {
		super(layout);
		this.model = model;
		this.panel = panel;
	}
	final SpanNode model;
	final ConfirmationPanel panel;
	
	@Override
	public Dimension getMinimumSize() {
		// minimum size follows the preferred size
		return getPreferredSize();
	}
}
