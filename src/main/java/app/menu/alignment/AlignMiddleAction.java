/*
 * Menu entry that passes a new app.layout.align.SameHeightAction to the GuardedAction constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignMiddleAction extends GuardedAction {
    public AlignMiddleAction() {
        super(new app.layout.align.SameHeightAction());
    }
}
