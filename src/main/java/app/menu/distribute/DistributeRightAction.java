/*
 * Menu entry that passes a new app.layout.distribute2.DistributeRightEdgesAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeRightAction extends GuardedAction {
    public DistributeRightAction() {
        super(new app.layout.distribute2.DistributeRightEdgesAction());
    }
}
