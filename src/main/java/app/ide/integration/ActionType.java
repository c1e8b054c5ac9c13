package app.ide.integration;

/**
 * Kinds of IDE action: a plain command, a toggle, or a menu.
 */
public enum ActionType {
    Normal,
    Toggle,
    Menu
}
