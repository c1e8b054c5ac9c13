/*
 * Menu entry that passes a new app.help2.MouseGesturesAction2 to the GuardedAction constructor.
 */
package app.menu.help;

import app.dalvatro.GuardedAction;

public class MouseGesturesHelpAction extends GuardedAction {
    public MouseGesturesHelpAction() {
        super(new app.help2.MouseGesturesAction2());
    }
}
