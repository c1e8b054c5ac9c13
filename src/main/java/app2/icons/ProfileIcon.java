package app2.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Profile button.
 */
public class ProfileIcon extends MenuIcon {
}
