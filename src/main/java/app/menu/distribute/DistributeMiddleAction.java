/*
 * Menu entry that passes a new app.layout.distribute2.DistributeVerticalCenterAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeMiddleAction extends GuardedAction {
    public DistributeMiddleAction() {
        super(new app.layout.distribute2.DistributeVerticalCenterAction());
    }
}
