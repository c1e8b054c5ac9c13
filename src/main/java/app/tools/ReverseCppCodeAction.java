package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Reverse C++ Code... entry.
 */
public class ReverseCppCodeAction extends MenuIcon {
}
