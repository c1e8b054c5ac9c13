/*
 * Reconnect callback that, on success, stores the new connection as the owner's project before
 * calling createUsersPanel, so that call sees the new connection. A cancelled reconnect leaves the
 * owner unchanged.
 */
package app.project.users;

import app.checkout.ReconnectCallback;
import app.connector2.VcsConnection;

class ProjectSelectionHandler
    implements ReconnectCallback
{
    final AddProjectDialog owner;

    ProjectSelectionHandler( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void onReconnected( VcsConnection connection )
    {
        owner.project = connection;
        owner.createUsersPanel();
    }

    public void onReconnectCancelled()
    {
    }
}
