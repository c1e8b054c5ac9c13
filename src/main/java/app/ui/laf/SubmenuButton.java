/*
 * Toggle button tied to a category pane. Every non-null icon it is given is wrapped so that it
 * shows a corner triangle.
 */
package app.ui.laf;

import javax.swing.Icon;

import app.dock.CategoryPane;

public class SubmenuButton extends ToggleButton {
	private CategoryPane action;

	public SubmenuButton(CategoryPane action) {
		this.action = action;
	}

	public CategoryPane getCategoryPane() {
		return action;
	}

	public void setIcon(Icon icon) {
		if(icon != null) {
			icon = new CornerTriangleIcon(this, icon);
		}

		super.setIcon(icon);
	}

}
