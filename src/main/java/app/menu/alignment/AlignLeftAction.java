/*
 * Menu entry that passes a new app.layout.align.AlignBottomAction to the GuardedAction
 * constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignLeftAction extends GuardedAction {
    public AlignLeftAction() {
        super(new app.layout.align.AlignBottomAction());
    }
}
