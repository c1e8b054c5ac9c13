/*
 * Copies the check box state into its ItemData on each action, so the category's selected flag
 * follows every click.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CategoryCheckListener implements ActionListener {
	
	final CategoryCheckBox checkBox;

	CategoryCheckListener(CategoryCheckBox checkBox) {
		this.checkBox = checkBox;
	}
	
	public void actionPerformed(ActionEvent ae) {
		checkBox.getCategory().setSelected(checkBox.isSelected());
	}
}
