/*
 * Passes each click on to a GuardedActionItem, handing over the same event object without checking
 * anything itself.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    final GuardedActionItem target;
    final RichTextToolBar owner;

    DelegatingActionListener(RichTextToolBar toolbar, GuardedActionItem lTarget) {
        this.owner = toolbar;
        this.target = lTarget;
    }

    public void actionPerformed(ActionEvent lActionEvent) {
        this.target.actionPerformed(lActionEvent);
    }
}
