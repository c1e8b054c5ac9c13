/*
 * Checks the default parameter type each time its field loses focus. If ObjectiveCUtilities treats
 * the text as a void type, a warning dialog names it, and focus returns to the field with all text
 * selected.
 */
package objectivec.generator;

import com.vp.instantgenerator.objectivec.ObjectiveCUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class VoidParameterTypeFocusListener extends FocusAdapter {
	final LanguageManager resources;
	final ObjectiveCOptionsPanel owner;

	VoidParameterTypeFocusListener(ObjectiveCOptionsPanel owner,
			LanguageManager resources) {
		super();
		this.owner = owner;
		this.resources = resources;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// The typed text fills the {0} slot of the warning.
		String type = this.owner.defaultParameterTypeField.getText();
		if (ObjectiveCUtilities.isVoidType(type)) {
			Dialogs.showMessage(this.owner.defaultParameterTypeField, this.resources
					.formatOne(
							"Cannot use \"{0}\" as default parameter type",
							type), this.resources.translate("Warning"), JOptionPane.WARNING_MESSAGE, null);
			// Focus returns with the text selected, so the warning repeats on every focus loss
			// until the type is changed.
			this.owner.defaultParameterTypeField.requestFocus();
			this.owner.defaultParameterTypeField.selectAll();
		}

	}
}
