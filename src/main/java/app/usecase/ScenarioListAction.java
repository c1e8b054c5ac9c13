package app.usecase;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Scenario List menu entry.
 */
public class ScenarioListAction extends MenuIcon {
}
