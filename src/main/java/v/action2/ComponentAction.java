/*
 * Base for reconnect callbacks that need the project controller, a parent component for dialogs
 * and a project status handler. It stores all three for subclasses and leaves onReconnected to
 * them.
 */
package v.action2;

import java.awt.Component;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;

public abstract class ComponentAction extends Action2 {

    protected final TeamworkProjectController context;

    protected final Component component;
    protected final ProjectStatus handler;

    public ComponentAction(TeamworkProjectController controller,
                           Component owner,
                           ProjectStatus _handler) {

        context = controller;
        component = owner;
        handler = _handler;
    }

    public abstract void onReconnected(VcsConnection connection);
}
