/*
 * Overlays a status badge on a node's base icon, choosing the badge once, in the constructor, from
 * the node's pending actions.
 */
package app.filetree2;

import javax.swing.Icon;

public class StatusIcon2 extends CheckInStateIcon {

	private final VersionedItem repository;
	
	public StatusIcon2(VersionedItem node, Icon icon) {
		repository = node;
		
		overlayIcon = icon;
		this.isVisible();
	}
	
	/**
	 * The first match wins: conflicted, deleted, any other action, then a modified child; with
	 * none of these, badgeIcon stays null.
	 */
	void isVisible() {
		badgeIcon = null;
		if (repository.hasAction(StatusCode.CONFLICTED)) {
			badgeIcon = checkInCreatedIcon;
			
		} else if (repository.hasAction(StatusCode.DELETED)) {
			badgeIcon = checkInDeletedIcon;
			
		} else if (repository.hasActions()) {
			
			badgeIcon = checkInUpdatedIcon;
			
		} else if (hasModifiedChild(repository)) {
			
			badgeIcon = checkInUpdatedIcon;
		}
	}
}
