/*
 * Combo box filled once, at construction, with the manager's Office theme names.
 */
package app.lookandfeel2;

import javax.swing.JComboBox;

import app.lookandfeel.LookAndFeelManager;

class ThemeComboBox extends JComboBox {
	final LookAndFeelPanel panel;

	public ThemeComboBox(LookAndFeelPanel lookandfeelpanel) {
		super(LookAndFeelManager.getInstance().getOfficeThemeNames());
		panel = lookandfeelpanel;
	}
}
