/*
 * ID text field that takes the rank combo's current width as its preferred width, while keeping
 * its own height.
 */
package app.awt;

import java.awt.Dimension;

import javax.swing.JTextField;

import app.combo.RankComboBox;

class RankAlignedField extends JTextField
{
	final RankComboBox rank;
	final TaskPoolEditor editor;

	RankAlignedField(TaskPoolEditor editor, RankComboBox rank) {
		this.editor = editor;
		this.rank = rank;
	}

	@Override
	public Dimension getPreferredSize() {
		// The width is zero before the combo's first layout.
		return new Dimension(rank.getWidth(), super.getPreferredSize().height);
	}

}
