/*
 * Routes a toolbar click to the action currently chosen in an ActionSet. When no action is chosen,
 * or the toolbar's action factory refuses, it opens the menu button's popup instead so the user
 * can pick an action.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

import app.actions2.ActionMenuButton;
import app.actions2.ActionSet;

class ActionDispatcher implements ActionListener {
    final ActionSet currentChoice;
    final ActionMenuButton menuButton;
    final RichTextToolBar owner;

    ActionDispatcher(RichTextToolBar toolbar, ActionSet lActionSet, ActionMenuButton lActionMenuButton) {
        this.owner = toolbar;
        this.currentChoice = lActionSet;
        this.menuButton = lActionMenuButton;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        Action lAction = this.currentChoice.getCurrentAction();
        // Both a chosen action and permission are required; if either fails, the popup is shown
        // rather than dropping the click.
        if (lAction != null && this.owner.actionFactory.isAllowed()) {
            lAction.actionPerformed(lActionEvent);
        } else {
            this.menuButton.showPopup();
        }

    }
}
