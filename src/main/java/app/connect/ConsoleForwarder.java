package app.connect;

/** Feeds a message into the input stream of the console. */
public class ConsoleForwarder implements MessageSink {
    private final ConsoleStreams owner;
    public ConsoleForwarder(ConsoleStreams owner) { this.owner = owner; }

    /**
     * The message becomes one newline-terminated line of console input.
     */
    public void send(String msg) { owner.feedInput(msg); }
}
