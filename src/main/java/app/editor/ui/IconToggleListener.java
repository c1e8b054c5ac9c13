/*
 * After a click, sets the find bar's visibility to match the icon toggle button's selected state.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IconToggleListener implements ActionListener {
    final OwnedIconButton iconButton;
    final RichTextToolBar owner;

    IconToggleListener(RichTextToolBar toolbar, OwnedIconButton lOwnedIconButton) {
        this.owner = toolbar;
        this.iconButton = lOwnedIconButton;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.setFindBarVisible(this.iconButton.isSelected());
    }
}
