/*
 * Eagerly created singleton that hands each message to one MessageSink. setListener replaces any
 * earlier sink, and sendMessage drops messages while no sink is set.
 */
package app.events2;

public class MessageRelay {

    private static MessageRelay instance = new MessageRelay();

    public static MessageRelay getInstance() {
        return instance;
    }
    private MessageSink listener;

    private MessageRelay() {
    }

    public void setListener(MessageSink listener) {
        this.listener = listener;
    }

    public void sendMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
