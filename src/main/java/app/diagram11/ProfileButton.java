/*
 * Popup-only ribbon button whose menu is a ProfileMenuPopup, given registry items "e109" and
 * "e100" and the project; it is not focusable, so clicking it does not take keyboard focus.
 */
package app.diagram11;

import app.i18n.LanguageManager;
import app.ribbon.menu.PopupCommandButton;
import app2.icons.ProfileIcon;
import ui.model.ActionRegistry;
import ui.model.Item;

class ProfileButton extends PopupCommandButton	{
	
	public ProfileButton(ActionRegistry actionRegistry, ToolbarPopupMenu td) {
		super(LanguageManager.getInstance().translate("Profile"), new ProfileIcon()); //$NON-NLS-1$
		final Item command = actionRegistry.getItem("e109");
		final Item openCommand = actionRegistry.getItem("e100");
		setPopupContent(new ProfileMenuPopup(this, this, command, openCommand, actionRegistry.getProject(), td));
		setFocusable(false);
		setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
	}
}
