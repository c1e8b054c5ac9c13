/*
 * Supplies a badge icon whose shown count is the combined static message and notification totals
 * of BadgeDisplay.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

class BadgeIcon2 extends BadgeIcon {

	final BadgeDisplay display;

	BadgeIcon2(BadgeDisplay owner, ResizableIcon resource) {

		super(owner, resource);
		display = owner;

	}

	@Override
	protected int getCount() {

		return (BadgeDisplay.messageCount + BadgeDisplay.notificationCount);

	}

}
