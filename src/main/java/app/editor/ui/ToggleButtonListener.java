/*
 * After a click, sets the find bar's visibility to match the JIDE toggle button's selected state.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleButtonListener implements ActionListener {
    final OwnedToggleButton toggleButton;
    final RichTextToolBar owner;

    ToggleButtonListener(RichTextToolBar toolbar, OwnedToggleButton lOwnedToggleButton) {
        this.owner = toolbar;
        this.toggleButton = lOwnedToggleButton;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.setFindBarVisible(this.toggleButton.isSelected());
    }
}
