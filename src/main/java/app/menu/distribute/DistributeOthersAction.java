/*
 * Menu entry that passes a new app.layout.distribute2.DistributeBottomEdgesAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeOthersAction extends GuardedAction {
    public DistributeOthersAction() {
        super(new app.layout.distribute2.DistributeBottomEdgesAction());
    }
}
