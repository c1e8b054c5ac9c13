/*
 * Model that reads the combo box's values array on every call, boxing each int as an Integer, so
 * size and elements always follow that array.
 */
package app.lookandfeel2;

import javax.swing.DefaultComboBoxModel;

class ValuesComboModel extends DefaultComboBoxModel {
	final LookAndFeelComboBox combo;

	ValuesComboModel(LookAndFeelComboBox lookandfeelcombobox) {
		super();
		combo = lookandfeelcombobox;
	}

	@Override
	public int getSize() {
		return combo.values.length;
	}

	@Override
	public Object getElementAt(int i) {
		return new Integer(combo.values[i]);
	}
}
