/*
 * Inserts the <TAB> text into the owner panel's indentation field when the Tab button fires,
 * replacing any selection. saveSettings later turns each occurrence into a real tab character.
 */
package torvavel.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertListener implements ActionListener
{
	final JavaTemplateOptionsPanel owner;
	
	
	TabInsertListener(JavaTemplateOptionsPanel inOwner)
	{
		owner = inOwner;
	}
	
	
	public void actionPerformed(
		ActionEvent actionevent
	)
	{
		String              text;
		String              prependText;
		String              appendText;
		int		length;
		int		end;
		int		start;
		int		newPos;
		
		text   =                     owner.indentationField.getText();
		
		prependText                  = "";
		appendText                   = "";
		
		length =                     text.length();
		start  =                     owner.indentationField.getSelectionStart();
		end    =                     owner.indentationField.getSelectionEnd();
		// The caret target is the selection start plus five, the length of <TAB>. For example,
		// selecting all of "<TAB>" (start 0, end 5) yields "<TAB>" again with the caret at 5.
		newPos =           start +
		                   JavaTemplateOptionsPanel.TAB_PLACEHOLDER.length();
		
		if (start > 0)
		{
			prependText          = text.substring(0, start);
		}
		
		if (end < length)
		{
			appendText           = text.substring(end);
		}
		text = prependText + JavaTemplateOptionsPanel.TAB_PLACEHOLDER + appendText;
		
		owner.indentationField.setText(
			text
		);
		
		// Follows setText, which replaces the document, so the caret ends up collapsed right after
		// the inserted text.
		owner.indentationField.setSelectionStart(
			newPos
		);
		
		owner.indentationField.setSelectionEnd(
			newPos
		);
	}
	
}
