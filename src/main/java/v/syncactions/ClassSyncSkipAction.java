/*
 * A handled action whose handle step does nothing with the given host.
 */
package v.syncactions;

import v.action.HandledAction;
import app.actioncontrol.ActionHost;

public class ClassSyncSkipAction extends HandledAction {

    public ClassSyncSkipAction() {
    }

    @Override
    public void handle(ActionHost host) {
    }
}
