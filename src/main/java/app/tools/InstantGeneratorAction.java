package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Instant Generator... entry.
 */
public class InstantGeneratorAction extends MenuIcon {
}
