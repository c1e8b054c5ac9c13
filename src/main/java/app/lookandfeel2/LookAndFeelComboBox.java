/*
 * Combo box over the manager's supported look-and-feel ints: ValuesComboModel exposes them as
 * Integers, the renderer shows their names, and index 0 starts selected.
 */
package app.lookandfeel2;

import javax.swing.JComboBox;

import app.lookandfeel.LookAndFeelManager;

class LookAndFeelComboBox extends JComboBox {
	int[] values = LookAndFeelManager.getInstance().getSupportedLookAndFeels();
	final LookAndFeelPanel panel;

	public LookAndFeelComboBox(LookAndFeelPanel lookandfeelpanel) {
		panel = lookandfeelpanel;
		setModel(new ValuesComboModel(this));
		setRenderer(new LookAndFeelRenderer(this));
		setSelectedIndex(0);
	}
}
