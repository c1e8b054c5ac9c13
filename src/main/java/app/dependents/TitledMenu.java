package app.dependents;

import javax.swing.JMenu;

/**
 * A submenu captioned with its (already translated) title.
 */
public class TitledMenu extends JMenu {

	public TitledMenu(String title) {
		super(title);
	}
}
