/*
 * A panel whose preferred and minimum sizes both follow the given icon button's preferred size, so
 * it takes exactly the room that button asks for.
 */
package app.follow;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import app.icons.IconButton;

class SizedPanel extends JPanel {
	final IconButton		panel;
	final EstimatePanel	owner;
	SizedPanel( final EstimatePanel e, final LayoutManager layout, final IconButton panel ) {
		super( layout );
		this.owner = e;
		this.panel = panel;
	}

	@Override
	public Dimension getPreferredSize() {
		return this.panel.getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return this.panel.getPreferredSize();
	}
}
