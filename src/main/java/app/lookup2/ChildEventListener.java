/*
 * Keeps a combo box of value-specification nicknames in step with its model element. Added
 * children are appended and registered, and a reorder event re-sorts the items into the model's
 * child order while keeping the selection.
 */
package app.lookup2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import app.model.ModelElement3;
import app.model.ValueSpecification2;

class ChildEventListener implements PropertyChangeListener {
	final PropertyComboBox owner;

	ChildEventListener(PropertyComboBox owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if("childAdded".equals(propertyName)) {
			ModelElement3 child = (ModelElement3)event.getNewValue();
			// Added children of any other type are ignored.
			if(child instanceof ValueSpecification2) {
				this.owner.addItem(child.getNickname());
				this.owner.registerElement(child);
			}
		} else if("reorderChild".equals(propertyName)) {
			int itemCount = this.owner.getItemCount();
			// Lists of two or fewer items are left as they are.
			if(itemCount > 2) {
				Object[] items = new Object[itemCount];

				for(int i = 0; i < itemCount; ++i) {
					items[i] = this.owner.getItemAt(i);
				}

				// Read before clearing, since removeAllItems drops the selection that is set again
				// at the end.
				Object selectedItem = this.owner.getSelectedItem();
				this.owner.removeAllItems();
				Arrays.sort(items, new ChildOrderComparator(this));

				for(int i = 0; i < itemCount; ++i) {
					this.owner.addItem(items[i]);
				}

				this.owner.setSelectedItem(selectedItem);
			}
		}

	}
}
