package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Configure Tagged Value Enumerations... entry.
 */
public class TaggedValueEnumsAction extends MenuIcon {
}
