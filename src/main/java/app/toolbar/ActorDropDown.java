package app.toolbar;

import app.dropdown.DropDownButton;

/**
 * Toolbar drop-down of the actions that create an actor.
 */
public class ActorDropDown extends DropDownButton {
}
