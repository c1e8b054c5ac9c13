package v.csharp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Prefix fields are only editable while the Microsoft naming convention is off.
class MsNamingToggleListener implements ItemListener {

	final CSharpOptionsPanel panel;

	MsNamingToggleListener(CSharpOptionsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Reads the checkbox rather than the event, so both selection and deselection give the right
	 * enabled state.
	 */
	public void itemStateChanged(ItemEvent e) {
		panel.attributePrefixField.setEnabled(!panel.followMsNamingConventionBox.isSelected());
		panel.parameterPrefixField.setEnabled(!panel.followMsNamingConventionBox.isSelected());
	}

}
