/*
 * Menu entry that passes a new app.layout.align.AlignRightAction to the GuardedAction constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignBottomAction extends GuardedAction {
    public AlignBottomAction() {
        super(new app.layout.align.AlignRightAction());
    }
}
