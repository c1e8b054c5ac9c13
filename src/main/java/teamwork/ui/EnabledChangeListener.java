/*
 * Recomputes the Merge button whenever a revision field's enabled flag changes, since a disabled
 * field no longer counts as blank.
 */
package teamwork.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnabledChangeListener implements PropertyChangeListener {
	final AbstractUrlMergeDialog owner;
	EnabledChangeListener(AbstractUrlMergeDialog owner){
		this.owner = owner;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		owner.updateMergeButton();
	}

}
