/*
 * Menu entry that passes a new app.layout.distribute2.DistributeLeftEdgesAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeBottomAction extends GuardedAction {
    public DistributeBottomAction() {
        super(new app.layout.distribute2.DistributeLeftEdgesAction());
    }
}
