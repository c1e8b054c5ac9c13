package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Configure Requirement Types... entry.
 */
public class RequirementTypesAction extends MenuIcon {
}
