package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Configure User Story Tagged Values... entry.
 */
public class UserStoryTaggedValuesAction extends MenuIcon {
}
