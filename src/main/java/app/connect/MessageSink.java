/*
 * Destination for one text message, such as console input or process input.
 */
package app.connect;

public interface MessageSink {
    public void send(String msg);
}
