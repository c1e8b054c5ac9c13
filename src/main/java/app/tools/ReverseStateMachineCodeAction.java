package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Reverse State Machine Code... entry.
 */
public class ReverseStateMachineCodeAction extends MenuIcon {
}
