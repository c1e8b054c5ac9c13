/*
 * Action that hides the toolbar's find bar and deselects the find button, so the button matches
 * the bar.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideToggleAction extends AbstractAction {
    final RichTextToolBar owner;

    HideToggleAction(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.setFindBarVisible(false);
        this.owner.findButton.setSelected(false);
    }
}
