/*
 * Key action that applies the bold style. With a selection range it styles every selected item;
 * otherwise it styles the component only if it is an Element2. It returns false when neither case
 * applies.
 */
package app.editor2;

import java.awt.Component;

import app.style.StyleHelper;
import app.text.Element2;
import app.textfocus.KeyAction;

class BoldRule implements KeyAction
{
	BoldRule(ConversationEditor owner)
	{
		this.owner = owner;
	}

	public boolean perform(Component c)
	{
		if ((owner.selection.hasSelection()))
		{
			StyleHelper.applyAll(owner.getSelectedItems(),
				"font-bold");
			return true;
		}

		if ((c instanceof Element2))
		{
			StyleHelper.apply((Element2)c, "font-bold");
			return true;
		}
		return false;
	}

	final ConversationEditor owner;
}
