/*
 * Shows a three-state boolean as two mutually exclusive radio buttons labelled T and F, side by
 * side. setValue maps true, false or null onto the selection, and enabling the panel enables both
 * buttons too.
 */
package app.table.cell;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class BooleanRadioPanel extends JPanel {
	private JRadioButton trueButton;
	private JRadioButton falseButton;
	private ButtonGroup group;

	public BooleanRadioPanel() {
		layoutButtons();
	}

	private void layoutButtons() {
		this.trueButton = new JRadioButton("T");
		this.falseButton = new JRadioButton("F");
		// The buttons are not opaque, so the panel's background, which the cell code sets for
		// selection, shows through them.
		this.trueButton.setOpaque(false);
		this.falseButton.setOpaque(false);
		this.group = new ButtonGroup();
		group.add(this.trueButton);
		group.add(this.falseButton);
		setLayout(new GridLayout(1, 2));
		add(this.trueButton);
		add(this.falseButton);
	}

	public void setValue(Boolean value) {
		if (value == null) {
			// Null leaves neither button selected; inside a ButtonGroup, setSelected(false) cannot
			// unselect a button, so clearSelection is required.
			this.group.clearSelection();
		} else if (value.booleanValue()) {
			this.trueButton.setSelected(true);
		} else {
			this.falseButton.setSelected(true);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling a Swing container does not disable its children, so each button is set
		// explicitly.
		super.setEnabled(enabled);
		this.trueButton.setEnabled(enabled);
		this.falseButton.setEnabled(enabled);
	}
}
