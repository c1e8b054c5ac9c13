/*
 * Menu entry that passes a new app.layout.distribute2.DistributeHorizontalCenterAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeTopAction extends GuardedAction {
    public DistributeTopAction() {
        super(new app.layout.distribute2.DistributeHorizontalCenterAction());
    }
}
