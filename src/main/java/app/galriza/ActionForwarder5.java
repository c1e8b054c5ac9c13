/*
 * Runs the tool bar's active expand action on each event, first defaulting it to expandAllAction
 * when none is set; the action receives null, not the event.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder5 implements ActionListener {
    final NavigatorToolBar toolBar;

    ActionForwarder5(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        if (toolBar.activeExpandAction == null)
            toolBar.activeExpandAction = toolBar.expandAllAction;
        toolBar.activeExpandAction.actionPerformed(null);
    }
}
