package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Generate State Machine Code... entry.
 */
public class GenerateStateMachineCodeAction extends MenuIcon {
}
