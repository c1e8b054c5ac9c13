package app.editor2;

import javax.swing.Icon;

import app.buttons.FlatToggleButton;

/**
 * Almost a FlatToggleButton, but without any fill, whatever the button state
 */
class NoFillToggleButton extends FlatToggleButton {
    final ReferencePanel owner;
    final ExpandableRow row;

    NoFillToggleButton(ExpandableRow in, Icon icon, ReferencePanel in2) {
        super(icon);
        row = in;
        owner = in2;
    }

    /**
     * Ignores the requested value so the content area is never filled.
     */
    @Override
    public void setContentAreaFilled(boolean b) {
        super.setContentAreaFilled(false);
    }
}
