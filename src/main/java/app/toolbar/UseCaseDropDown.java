package app.toolbar;

import app.dropdown.DropDownButton;

/**
 * Toolbar drop-down of the actions that create a use case.
 */
public class UseCaseDropDown extends DropDownButton {
}
