/*
 * Inserts the ${classname} token into the owner panel's unnamed attribute field when the Classname
 * button fires. Any selected text is replaced and the caret is left just after the token.
 */
package torvavel.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener
{
	final JavaTemplateOptionsPanel owner;
	
	
	ClassnameInsertListener(JavaTemplateOptionsPanel inOwner)
	{
		owner = inOwner;
	}
	
	public void actionPerformed(ActionEvent actionevent)
	{
		String              text;
		String              prependText;
		String              appendText;
		int		length;
		int		end;
		int		start;
		int		newPos;
		
		text   =                     owner.unnamedAttributeField.getText();
		
		prependText                  = "";
		appendText                   = "";
		
		length =                     text.length();
		start  =                     owner.unnamedAttributeField.getSelectionStart();
		end    =                     owner.unnamedAttributeField.getSelectionEnd();
		// The caret target is the selection start plus the token's 12 characters. For example,
		// with the caret at 8 in "Unnamed_" and no selection, the result is "Unnamed_${classname}"
		// with the caret at 20.
		newPos =           start +
		                   JavaTemplateOptionsPanel.CLASSNAME_PLACEHOLDER.length();
		
		if (start > 0)
		{
			prependText          = text.substring(0, start);
		}
		
		if (end < length)
		{
			appendText           = text.substring(end);
		}
		text = prependText + JavaTemplateOptionsPanel.CLASSNAME_PLACEHOLDER +
		       appendText;
		
		owner.unnamedAttributeField.setText(
			text
		);
		
		// Setting both ends to newPos leaves an empty selection. This must come after setText,
		// which replaces the whole document, or the caret would not sit after the inserted token.
		owner.unnamedAttributeField.setSelectionStart(
			newPos
		);
		
		owner.unnamedAttributeField.setSelectionEnd(
			newPos
		);
	}
}
