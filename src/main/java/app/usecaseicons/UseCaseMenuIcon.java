package app.usecaseicons;

import app.menuicons.MenuIcon;

/**
 * The icon of the use case list menu's "Use Case" submenu. The tree holds no drawing for it, so it paints nothing at the size it is given.
 */
public class UseCaseMenuIcon extends MenuIcon {
}
