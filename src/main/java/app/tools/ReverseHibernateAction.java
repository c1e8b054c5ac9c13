package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Reverse Hibernate... entry.
 */
public class ReverseHibernateAction extends MenuIcon {
}
