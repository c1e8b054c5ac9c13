/*
 * Callbacks from SocketServer: onReady after a client connects, onMessage for a line read from it.
 */
package v.jaltator.bridge;

public interface Listener2 {

    public void onMessage(String message);

    public void onReady();

}
