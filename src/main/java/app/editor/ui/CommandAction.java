/*
 * Action that ignores its event and asks the owning toolbar to refresh its find-previous status.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandAction extends AbstractAction {
    final RichTextToolBar owner;

    CommandAction(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.updateFindPrevStatus();
    }
}
