package app.conflict;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * Scroll pane that never shrinks below its preferred size.
 */
class MinSizeScrollPane extends JScrollPane {
	
	/**
	 * Scroll pane whose minimum size equals its preferred size, so GridBagLayout never squeezes
	 * the text area.
	 */
	final PropertyConflictPanel owner;
	
	MinSizeScrollPane (PropertyConflictPanel owner, Component comp) {
		super (comp);
		
		this.owner = owner;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension s = super.getPreferredSize();
		
		return s;
	}
}
