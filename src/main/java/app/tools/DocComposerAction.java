package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Doc. Composer menu entry.
 */
public class DocComposerAction extends MenuIcon {
}
