/*
 * Updates a default-combo item's label whenever its lookup entry's text changes, then refreshes
 * the combo so the new text shows.
 */
package app.lookup2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeListener implements PropertyChangeListener {
	final ProjectLookupPanel owner;
	final OptionComboItem option;

	ValueChangeListener(OptionComboItem option, ProjectLookupPanel owner) {
		this.option = option;
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only the entry's "value" property is acted on; other events are ignored.
		if("value".equals(event.getPropertyName())) {
			this.option.setText((String)event.getNewValue());
			this.option.combo.updateUI();
		}

	}
}
