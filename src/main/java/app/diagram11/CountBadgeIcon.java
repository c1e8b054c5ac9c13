/*
 * Resizable icon that paints an extra DimensionIcon badge in its top right corner whenever the
 * owner's state is true. The badge is created on the first such paint and sized to this icon's
 * full size then and on every later setDimension.
 */
package app.diagram11;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import app2.badges.DimensionIcon;
import app2.resizable.ResizableIconBase;

class CountBadgeIcon extends ResizableIconBase {
	
	private final StateHolder	owner;
	private DimensionIcon	dimensionIcon;

	public CountBadgeIcon(StateHolder owner) {
		this.owner = owner;
	}

	@Override
	public void setDimension(Dimension dimension) {
		super.setDimension(dimension);
		// Before the first badge paint there is nothing to resize; creation does it then.
		if (dimensionIcon != null)
			updateDimension();
	}

	private void updateDimension() {
		dimensionIcon.setDimension(new Dimension(getIconWidth(), getIconHeight()));
	}

	@Override
	public void paintIcon(Component component, Graphics g, int x, int y) {
		super.paintIcon(component, g, x, y);
		if (owner.getState()) {
			if (dimensionIcon == null) {
				dimensionIcon = new DimensionIcon();
				updateDimension();
			}
			// drawn in the top right corner of this icon
			dimensionIcon.paintIcon(component, g, x + getIconWidth() - dimensionIcon.getIconWidth(), y);
		}

	}
}
