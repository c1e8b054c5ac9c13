/*
 * Icon that paints an item's base icon and, at the same position, a status overlay chosen once in
 * the constructor. Items without actions get no overlay. The size comes from the base icon, or is
 * 18 by 18 when there is none.
 */
package app.filetree2;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class StatusIcon implements Icon {

	private final VersionedItem item;
	private Icon baseIcon;
	private Icon statusIcon;

	final RevertDialog owner;

	public StatusIcon(RevertDialog owner, VersionedItem item, Icon baseIcon) {
		super();
		this.owner = owner;
		this.item = item;
		this.baseIcon = baseIcon;
		
		updateStatusIcon();
	}
	
	private void updateStatusIcon() {
		if (item.hasActions()) {
			// 'C' is tested before 'D', so an item holding both codes shows the created overlay;
			// any other set of actions shows the updated one.
			if (item.hasAction('C')) {
				statusIcon = RevertDialog.CHECKIN_CREATED_ICON;
			}
			else if (item.hasAction('D')) {
				statusIcon = RevertDialog.CHECKIN_DELETED_ICON;
			}
			else {
				statusIcon = RevertDialog.CHECKIN_UPDATED_ICON;
			}
		}
	}

	@Override
	public int getIconHeight() {
		if (baseIcon != null) {
			return baseIcon.getIconHeight();
		}
		return 18;
	}

	@Override
	public int getIconWidth() {
		if (baseIcon != null) {
			return baseIcon.getIconWidth();
		}
		return 18;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int xx, int yy) {
		if (baseIcon != null) {
			baseIcon.paintIcon(c, g, xx, yy);
		}
		if (statusIcon != null) {
			statusIcon.paintIcon(c, g, xx, yy);
		}
	}
}
