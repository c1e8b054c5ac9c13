/*
 * Base for reconnect callbacks: subclasses act on reconnection, and cancellation does nothing by
 * default.
 */
package v.action2;

import app.checkout.ReconnectCallback;
import app.connector2.VcsConnection;

public abstract class Action2 implements ReconnectCallback {

    public abstract void onReconnected(VcsConnection connection);

    public void onReconnectCancelled() {
    }
}
