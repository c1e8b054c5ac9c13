/*
 * Action that shows the toolbar's find bar and marks the find button selected, so the button
 * matches the bar.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableToggleAction extends AbstractAction {
    final RichTextToolBar owner;

    EnableToggleAction(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.setFindBarVisible(true);
        this.owner.findButton.setSelected(true);
    }
}
