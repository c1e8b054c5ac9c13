/*
 * An icon button that reports its preferred size as its minimum, so layouts cannot shrink it below
 * its natural size. The model and panel are kept as package-visible fields.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.Icon;

import app.icons.IconButton;

class MinSizeIconLabel extends IconButton {
	public MinSizeIconLabel(SpanNode model, Icon icon, ConfirmationPanel panel) {
		super(icon);
		this.model = model;
		this.panel = panel;
	}
	final SpanNode model;
	final ConfirmationPanel panel;
	
	@Override
	public Dimension getMinimumSize() {
		// minimum size follows the preferred size
		return super.getPreferredSize();
	}
}
