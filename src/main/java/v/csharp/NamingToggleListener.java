package v.csharp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Prefix fields are only editable while the Microsoft naming convention is off.
class NamingToggleListener implements ItemListener {

	final CSharpNamingOptionsPanel panel;

	NamingToggleListener(CSharpNamingOptionsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Enables prefix fields only when the naming convention checkbox is cleared, regardless of the
	 * event's own state.
	 */
	public void itemStateChanged(ItemEvent e) {
		panel.attributePrefixField.setEnabled(!panel.followMsNamingConventionBox.isSelected());
		panel.parameterPrefixField.setEnabled(!panel.followMsNamingConventionBox.isSelected());
	}

}
