/*
 * Declares two button modes, NORMAL and TOGGLE, and no other members or behaviour.
 */
package ui.buttons;

public enum ButtonMode {
    NORMAL,
    TOGGLE
}
