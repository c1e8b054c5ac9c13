package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Wizards... entry.
 */
public class WizardsAction extends MenuIcon {
}
