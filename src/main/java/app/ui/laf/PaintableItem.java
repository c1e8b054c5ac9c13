package app.ui.laf;

import javax.swing.Icon;

/**
 * Interface that implements the Item paint state.
 */
public interface PaintableItem {

    ///////////////////////////////////////////////
    //
    // Resolution

    /**
     * Returns the icon to use with this
     * instance.
     *
     * @return the instance icon
     */
    Icon getIcon();

    /**
     * Returns the disabled icon.
     *
     * @return the icon to use while disabled
     */
    Icon getDisabledIcon();

    /**
     * Returns the text displayed in this
     * component.
     *
     * @return the text to display
     */
    String getText();

    /**
     * Returns the mnemonic code to use while
     * painting.
     *
     * @return the mnemonic code
     */
    int getMnemonic();

    /**
     * Returns the mode to use while painting
     *
     * @return the mode type
     */
    int getMode();

    /**
     * Checks if the button is enabled.
     *
     * @return true if the button is enabled; otherwise false
     */
    boolean isEnabled();

    /**
     * Checks if the button is armed.
     *
     * @return true if the button is armed; otherwise false
     */
    boolean isArmed();

    /**
     * Checks if the button is pressed.
     *
     * @return true if the button is pressed; otherwise false
     */
    boolean isPressed();

    /**
     * Checks if the button is selected.
     *
     * @return true if the button is selected; otherwise false
     */
    boolean isSelected();

    /**
     * Checks if the mouse is on roll over.
     *
     * @return true if the mouse is on roll over; otherwise false
     */
    boolean isRollover();
}
