/*
 * Forwards property changes to the badge's onNameChanged only when the property name is "name";
 * ItemBadge registers it for that property alone.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class NameListener implements PropertyChangeListener {

	final ItemBadge badge;
	
	NameListener(ItemBadge _badge) {
		this.badge = _badge;
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("name".equals(evt.getPropertyName())) {
			this.badge.onNameChanged();
		}
	}

}
