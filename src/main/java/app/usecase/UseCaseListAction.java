package app.usecase;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Use Case List menu entry.
 */
public class UseCaseListAction extends MenuIcon {
}
