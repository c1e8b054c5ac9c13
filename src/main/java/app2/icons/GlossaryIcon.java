package app2.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Glossary button.
 */
public class GlossaryIcon extends MenuIcon {
}
