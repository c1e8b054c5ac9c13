/*
 * Listener that ProjectViews.initialize attaches to the LogDispatcher. Reporting or clearing an
 * error activates the Message Pane window in every registered manager, while dispatcher changes do
 * nothing.
 */
package app.diagram.file;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;

class MessagePaneListener implements ProjectEventListener {

    final ProjectViews owner;
    MessagePaneListener(ProjectViews owner)
    {
        this.owner=owner;
    }
    public void onDispatcherChanged(LogDispatcher dispatcher) {
    }
    public void onErrorReported(LogDispatcher dispatcher, ErrorReport er) {
        owner.activateView( ProjectViews.MESSAGE_PANE );
    }
    public void onErrorCleared(LogDispatcher dispatcher, ErrorReport er) {
        owner.activateView( ProjectViews.MESSAGE_PANE );
    }
}
