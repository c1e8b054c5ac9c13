/*
 * Menu entry that passes a new app.layout.distribute2.DistributeShapesDialogAction to the
 * GuardedAction constructor.
 */
package app.menu.distribute;

import app.dalvatro.GuardedAction;

public class DistributeSpacingAction extends GuardedAction {
    public DistributeSpacingAction() {
        super(new app.layout.distribute2.DistributeShapesDialogAction());
    }
}
