package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Reverse Enterprise Object Framework menu entry.
 */
public class ReverseEnterpriseObjectFrameworkAction extends MenuIcon {
}
