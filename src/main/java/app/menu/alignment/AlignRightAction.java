/*
 * Menu entry that passes a new app.layout.align.AlignHorizontalAction to the GuardedAction
 * constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignRightAction extends GuardedAction {
    public AlignRightAction() {
        super(new app.layout.align.AlignHorizontalAction());
    }
}
