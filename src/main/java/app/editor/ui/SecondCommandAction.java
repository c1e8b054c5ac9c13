/*
 * Action that ignores its event and asks the owning toolbar to refresh its find-next status.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondCommandAction extends AbstractAction {
    final RichTextToolBar owner;

    SecondCommandAction(RichTextToolBar toolbar) {
        super();
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.owner.updateFindNextStatus();
    }
}
