/*
 * Keeps a combo of nicknames in step with rename and delete events from model elements. A renamed
 * element's item is replaced in place. A deleted element's item is removed and the element
 * unregistered.
 */
package app.lookup2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.dependents.ModelPage;

class NameEventListener implements PropertyChangeListener {
	final PropertyComboBox owner;

	NameEventListener(PropertyComboBox owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if(!"name".equals(propertyName) && !"nickname".equals(propertyName)) {
			if("deleted".equals(propertyName)) {
				ModelElement3 source = (ModelElement3)event.getSource();
				this.owner.removeItem(source.getNickname());
				this.owner.unregisterElement(source);
			}
		} else {
			String oldValue = (String)event.getOldValue();
			int itemCount = this.owner.getItemCount();
			boolean replaced = false;

			// Only the first item equal to the old name is replaced.
			for(int i = 0; !replaced && i < itemCount; ++i) {
				if(ModelPage.areEqual(oldValue, (String)this.owner.getItemAt(i))) {
					replaced = true;
					// The selected index is saved and set again because removing the item at i can
					// change the selection.
					int selectedIndex = this.owner.getSelectedIndex();
					this.owner.removeItemAt(i);
					this.owner.insertItemAt(event.getNewValue(), i);
					this.owner.setSelectedIndex(selectedIndex);
				}
			}
		}

	}
}
