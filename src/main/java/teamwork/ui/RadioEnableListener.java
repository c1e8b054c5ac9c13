package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Enables the field and log button only while their radio is selected.
 */
class RadioEnableListener implements ItemListener {
	final JRadioButton radio;
	final JButton logButton;
	final JTextField field;
	final AbstractUrlMergeDialog owner;
	RadioEnableListener(AbstractUrlMergeDialog owner, JRadioButton radio, JButton logButton, JTextField field) {
		this.owner = owner;
		this.radio = radio;
		this.logButton = logButton;
		this.field = field;
	}
	/**
	 * This also requires the radio to be enabled; the property listener handles changes of that flag.
	 */
	public void itemStateChanged(ItemEvent e) {
		boolean enabled = radio.isSelected() && radio.isEnabled();
		logButton.setEnabled(enabled);
		field.setEnabled(enabled);
	}
}
