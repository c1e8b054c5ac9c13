/*
 * Checks the default parameter type field each time it loses focus. When JavaUtilities.isVoidType
 * accepts the entered text, it shows a translated warning dialog that quotes that text.
 */
package torvavel.ui;

import com.vp.instantgenerator.java.JavaUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class DefaultParameterTypeFocusListener extends FocusAdapter
{	
	final LanguageManager            messages;
	final JavaTemplateOptionsPanel owner;
	
	DefaultParameterTypeFocusListener(
		JavaTemplateOptionsPanel inOwner, LanguageManager inMessages
	)
	{
		super();
		
		owner    = inOwner;
		messages = inMessages;
	}

	@Override
	public void focusLost(FocusEvent focusevent)
	{
		String text;
		
		text = owner.defaultParameterTypeField.getText();
		
		if (JavaUtilities.isVoidType(text))
		{
			Dialogs.showMessage(
				owner.defaultParameterTypeField,
				messages.formatOne("Cannot use \"{0}\" as default parameter type", text),
				messages.translate("Warning"),
				JOptionPane.WARNING_MESSAGE,
				null
			);
			
			// Focus goes back to the field with all of its text selected, so the next keystrokes
			// overwrite the refused value instead of leaving it in place.
			owner.defaultParameterTypeField.requestFocus();
			owner.defaultParameterTypeField.selectAll  ();
		}
	}
	
}
