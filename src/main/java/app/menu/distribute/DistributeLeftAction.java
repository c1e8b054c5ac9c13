/*
 * Menu entry that passes a new app.layout.distribute2.DistributeHorizontallyAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeLeftAction extends GuardedAction {
    public DistributeLeftAction() {
        super(new app.layout.distribute2.DistributeHorizontallyAction());
    }
}
