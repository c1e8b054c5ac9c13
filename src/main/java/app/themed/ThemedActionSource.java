package app.themed;

import javax.swing.Action;

import app.dropdown.DropDownButton;

/**
 * The drop-down choice of an action for the themed look: the drop-down button, its border left
 * to the look and feel.
 */
public class ThemedActionSource extends DropDownButton {

	public ThemedActionSource(Action[] actions) {
		super(actions);
		setBorder(javax.swing.UIManager.getBorder("Button.border"));
	}
}
