/*
 * Menu entry that passes a new app.layout.align.AlignDialogAction to the GuardedAction
 * constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignOthersAction extends GuardedAction {
    public AlignOthersAction() {
        super(new app.layout.align.AlignDialogAction());
    }
}
