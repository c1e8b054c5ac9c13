/*
 * Passes reconnect outcomes to the controller's pending callback once, clearing it after use.
 */
package app.solsatia;

import app.checkout.ReconnectCallback;
import app.connector2.VcsConnection;

class ProjectEventListener implements ReconnectCallback {
    final TeamworkProjectController controller;

    ProjectEventListener(TeamworkProjectController controller) {
        this.controller = controller;
    }

    public void onReconnected(VcsConnection connector) {
        if (controller.pendingCallback != null) {
            controller.pendingCallback.onReconnected(connector);
            controller.pendingCallback = null;
        }
        // On success the controller's SCM handler is notified every time, with or without a
        // pending callback; a cancel only reaches the pending callback.
        controller.scmController.handleEvent(connector);
    }

    public void onReconnectCancelled() {
        if (controller.pendingCallback != null) {
            controller.pendingCallback.onReconnectCancelled();
            controller.pendingCallback = null;
        }
    }
}
