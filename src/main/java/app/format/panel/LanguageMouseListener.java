package app.format.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a language of the Add User Language dialog chooses it, as OK does.
 */
class LanguageMouseListener extends MouseAdapter
{
	final AddUserLanguageDialog owner;

	LanguageMouseListener(AddUserLanguageDialog owner_)
	{
		owner = owner_;
	}

	@Override
	public void mouseClicked(MouseEvent evt)
	{
		if (evt.getClickCount() == 2 && owner.languageList.getSelectedValue() != null)
		{
			owner.confirmSelection();
		}
	}
}
