/*
 * Icon that paints an element's base icon with at most one status overlay on top. The overlay is
 * chosen once, in the constructor, from the element's conflict state, its check-in change, its
 * checkout entry and its solution. A state change therefore needs a new StatusIcon, which
 * ElementNode creates after its cached icon is cleared.
 */
package app.conflict;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.filetree2.StatusRules;
import app.filetree2.VersionedItem;
import merge.ActionNode;
import app.checkin.serial.TwFileValue;

class StatusIcon implements Icon {

	private final ActionNode element;
	private final Icon baseIcon;
	private Icon overlay;

	final ModelTree owner;

	public StatusIcon(ModelTree owner, ActionNode element, Icon baseIcon) {
		this.owner = owner;
		this.element = element;
		this.baseIcon = baseIcon;
		this.computeOverlay();
	}

	private void computeOverlay() {
		// When StatusRules.isVersioned reports true, the conflict overlay wins over every other
		// state.
		if (new StatusRules().isVersioned(element)) {
			overlay = ModelTree.conflictIcon;
		} else {
			final VersionedItem fwp = element.getChange();
			final TwFileValue te = element.getEntry();
			// A solution of kind 2 counts as resolvedLocally, which suppresses the check-in
			// overlays.
			final boolean resolvedLocally = element.getSolution() != null && element.getSolution().getKind() == 2;
			// Among check-in actions, 'C' is checked before 'D', and any other action falls back
			// to the updated overlay.
			if (fwp != null && fwp.hasActions() && !resolvedLocally) {
				// Not conflicting checkin item.
				if (fwp.hasAction('C')) {
					overlay = ModelTree.checkInCreatedIcon;
				} else if (fwp.hasAction('D')) {
					overlay = ModelTree.checkInDeletedIcon;
				} else {
					overlay = ModelTree.checkInUpdatedIcon;
				}
			} else if (fwp != null && fwp.hasAction('D') && resolvedLocally && (te == null || !te.hasAttributes())) {
				// If check-in delete action was resolved but entry doesn't exist or has no attributes,
				// show create overlay.
				overlay = ModelTree.checkOutCreatedIcon;
			} else if (te != null) {
				// Not conflicting checkout item.
				// If check-in item exists and is newer we don't show checkout overlays.
				boolean showOverlay = false;
				if (fwp != null) {
					// Example: an entry at revision 5 with a change at revision 4 shows the
					// checkout overlay, while equal revisions show none.
					showOverlay = te.getRevision() > fwp.getRevision();
				} else {
					// No check-in item.
					showOverlay = true;
				}
				if (showOverlay) {
					if (te.containsAttribute('C')) {
						overlay = ModelTree.checkOutCreatedIcon;
					} else if (te.containsAttribute('D')) {
						overlay = ModelTree.checkOutDeletedIcon;
					} else {
						overlay = ModelTree.checkOutUpdatedIcon;
					}
				}
			}
		}
	}

	public int getIconHeight() {
		// Without a base icon, the size falls back to 18 by 18.
		return baseIcon != null ? baseIcon.getIconHeight() : 18;
	}

	public int getIconWidth() {
		return baseIcon != null ? baseIcon.getIconWidth() : 18;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (baseIcon != null) {
			baseIcon.paintIcon(c, g, x, y);
		}
		if (overlay != null) {
			// The overlay is painted at the same origin after the base icon, so it covers it.
			overlay.paintIcon(c, g, x, y);
		}
	}

}
