/*
 * Receives the result of ReconnectController: the new connection, or that the user declined.
 */
package app.checkout;

import app.connector2.VcsConnection;

public interface ReconnectCallback {
    void onReconnected(VcsConnection i_connection);
    void onReconnectCancelled();
}
