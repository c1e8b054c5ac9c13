/*
 * Shows the message pane for each error LogDispatcher reports, by going through the context's
 * frame to its PaneManager. Warnings and flushes are ignored.
 */
package app.core2;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;

class MessagePaneListener implements ProjectEventListener {
    final AppContext context;

    MessagePaneListener(AppContext context) {
        this.context = context;
    }

    public void onError(LogDispatcher source, ErrorReport report) {
        context.frame.getPanes().showMessagePane();
    }

    public void onWarning(LogDispatcher source, ErrorReport report) {
    }

    public void onFlush(LogDispatcher source) {
    }
}
