/*
 * Badge listener for action events: "actonAdded" makes the badge re-check its 'D' action state,
 * while "actionRemoved" makes it inactive directly.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ActionListener2 implements PropertyChangeListener {
	final ItemBadge badge;

	ActionListener2(ItemBadge _badge) {
		this.badge = _badge;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("actonAdded".equals(property)) {
			this.badge.refreshState();						
		}
		else if ("actionRemoved".equals(property)) {
			this.badge.onInactive();
		}
	}
}
