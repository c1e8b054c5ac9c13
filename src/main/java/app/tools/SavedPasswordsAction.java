package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Manage Saved Passwords... entry.
 */
public class SavedPasswordsAction extends MenuIcon {
}
