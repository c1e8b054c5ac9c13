/*
 * Receives the strings that MessageRelay.sendMessage passes on.
 */
package app.events2;

public interface MessageSink {

    public void onMessage(String msg);
}
