/*
 * Keeps a revision field and its log button enabled only while their radio is both enabled and
 * selected, reacting to changes of the enabled flag. RadioEnableListener applies the same rule to
 * selection changes. For example, a selected toRadio that exclude-merged mode disables also
 * disables its field.
 */
package teamwork.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class RadioEnabledPropertyListener implements PropertyChangeListener {
	final JRadioButton radio;
	final JButton logButton;
	final JTextField field;
	final AbstractUrlMergeDialog owner;
	RadioEnabledPropertyListener(AbstractUrlMergeDialog owner, JRadioButton radio, JButton logButton, JTextField field) {
		this.owner = owner;
		this.radio = radio;
		this.logButton = logButton;
		this.field = field;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		boolean enabled = radio.isEnabled() && radio.isSelected();
		logButton.setEnabled(enabled);
		field.setEnabled(enabled);
	}
}
