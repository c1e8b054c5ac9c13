package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;

import app.model.BooleanProperty;

/**
 * A check box item bound to a flag property: it starts checked as the flag is, and each click
 * writes its state back into the flag (ToggleListener).
 */
class ToggleMenuItem extends JCheckBoxMenuItem {

    final BooleanProperty option;

    ToggleMenuItem(String text, BooleanProperty option) {
        super(text, option.booleanValue());
        this.option = option;
        addActionListener(new ToggleListener(this));
    }
}
