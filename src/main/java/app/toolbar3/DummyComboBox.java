/*
 * Combo box preloaded with two fixed string items and no further behavior.
 */
package app.toolbar3;

import javax.swing.JComboBox;

public class DummyComboBox extends JComboBox {
	public DummyComboBox() {
		super(new Object[] { "1111", "2222" });

	}
}
