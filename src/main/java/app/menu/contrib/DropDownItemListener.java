/*
 * Choosing an entry in the drop-down menu makes its definition the button's primary and then runs
 * the button, so the chosen action runs and stays shown on the button.
 */
package app.menu.contrib;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DropDownItemListener extends SelectionAdapter {
	final ActionDefinition item;
	final DropDownMenuCreator creator;
	DropDownItemListener(DropDownMenuCreator creator, ActionDefinition item) {
		this.creator = creator;
		this.item = item;
	}
	public void widgetSelected(SelectionEvent e) {
		creator.owner.setPrimary(item);
		creator.owner.run();
	}
}
