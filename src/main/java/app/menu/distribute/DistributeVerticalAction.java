/*
 * Menu entry that passes a new app.layout.distribute2.DistributeVerticallyAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeVerticalAction extends GuardedAction {
    public DistributeVerticalAction() {
        super(new app.layout.distribute2.DistributeVerticallyAction());
    }
}
