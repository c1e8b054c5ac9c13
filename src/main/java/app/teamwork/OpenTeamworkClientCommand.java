package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Open Teamwork Client entry.
 */
public class OpenTeamworkClientCommand extends MenuIcon {
}
