package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Instant Reverse... entry.
 */
public class InstantReverseAction extends MenuIcon {
}
