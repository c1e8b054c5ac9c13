package app.rest;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Generate REST API... entry.
 */
public class GenerateRestApiAction extends MenuIcon {
}
