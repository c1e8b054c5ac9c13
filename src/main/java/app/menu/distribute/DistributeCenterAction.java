/*
 * Menu entry that passes a new app.layout.distribute2.DistributeTopEdgesAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeCenterAction extends GuardedAction {
    public DistributeCenterAction() {
        super(new app.layout.distribute2.DistributeTopEdgesAction());
    }
}
