/*
 * Forwards a toolbar click to the first action in its array, but only when the toolbar's action
 * factory allows actions; otherwise the click does nothing.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

class ActionArrayListener implements ActionListener {
    final Action[] actions;
    final RichTextToolBar owner;

    ActionArrayListener(RichTextToolBar toolbar, Action[] lActions) {
        this.owner = toolbar;
        this.actions = lActions;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        if (this.owner.actionFactory.isAllowed()) {
            // Only index 0 is ever run, so any later entries in the array have no effect here.
            this.actions[0].actionPerformed(lActionEvent);
        }

    }
}
