/*
 * Key action whose perform ignores the component and reports whether FocusUtil finds the owner's
 * font model available.
 */
package app.editor2;

import java.awt.Component;

import app.style.FocusUtil;
import app.textfocus.KeyAction;

class FontPredicate implements KeyAction
{
	FontPredicate(ConversationEditor owner)
	{
		this.owner = owner;
	}

	/**
	 * Checks the owner's font model.
	 *
	 * @see app.textfocus.KeyAction#perform(java.awt.Component)
	 */
	public boolean perform(Component c)
	{
		return (FocusUtil.isAvailable(owner.fontModel));
	}

	final ConversationEditor owner;
}
