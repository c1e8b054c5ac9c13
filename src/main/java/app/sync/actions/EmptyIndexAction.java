/*
 * An index action whose handle step does nothing with the host.
 */
package app.sync.actions;

import v.action.HandledAction;
import app.actioncontrol.ActionHost;

public class EmptyIndexAction extends HandledAction {

    @Override
    public void handle(ActionHost host) {

    }


}
