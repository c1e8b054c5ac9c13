package app.usecase;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Requirement List menu entry.
 */
public class RequirementListAction extends MenuIcon {
}
