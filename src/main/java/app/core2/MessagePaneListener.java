package app.core2;

import app2.messages.ErrorReport;
import app2.messages.LogDispatcher;
import app2.messages.ProjectEventListener;

/**
 * Brings the message pane forward on every reported error; warnings and flushes are ignored.
 */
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
