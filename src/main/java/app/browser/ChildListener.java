/*
 * Forwards every event it receives to the badge's onChildrenChanged; ItemBadge registers it for
 * childAdded and childRemoved.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ChildListener implements PropertyChangeListener {
	final ItemBadge badge;

	ChildListener(ItemBadge _badge) {
		this.badge = _badge;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		this.badge.onChildrenChanged();
	}
}
