/*
 * Wraps an icon so it is drawn 6 pixels to the right and reports a width 6 pixels larger, so
 * layouts leave room for that gap; the height is unchanged.
 */
package app.follow;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class PaddedIcon implements Icon {
	final EstimatePanel	owner;
	final Icon			icon;

	PaddedIcon( final EstimatePanel e, final Icon icon ) {
		this.owner = e;
		this.icon = icon;
	}

	@Override
	public void paintIcon( final Component component, final Graphics graphics, final int x, final int y ) {
		this.icon.paintIcon( component, graphics, x + 6, y );
	}

	@Override
	public int getIconWidth() {
		return this.icon.getIconWidth() + 6;
	}

	@Override
	public int getIconHeight() {
		return this.icon.getIconHeight();
	}
}
