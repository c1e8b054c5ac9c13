/*
 * Menu entry that passes a new app.layout.align.SameWidthAction to the GuardedAction constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignCenterAction extends GuardedAction {
    public AlignCenterAction() {
        super(new app.layout.align.SameWidthAction());
    }
}
