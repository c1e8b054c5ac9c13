package app.jump;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Jump to Element entry.
 */
public class JumpToElementAction2 extends MenuIcon {
}
