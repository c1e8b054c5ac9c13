/*
 * Pairs a console output stream with a console input stream. Lines printed with println(String) on
 * getOut are passed to the registered listeners. Text given to feedInput can be read from getIn.
 */
package app.connect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import app.util.ListenerList;

public class ConsoleStreams {
    private final PrintStream out;
    private final ConsoleInputStream in;
    private final ListenerList<MessageListener> listeners = new ListenerList<>();

    public ConsoleStreams() {
        // The byte buffer receives only writes other than println(String), and nothing here reads
        // it.
        out = new ConsolePrintStream(this, new ByteArrayOutputStream());
        in = new ConsoleInputStream();
    }

    public PrintStream getOut() { return out; }
    public InputStream getIn() { return in; }

    void feedInput(String msg) { in.append(msg); }
    final void broadcast(String msg) {
        for(MessageListener l: listeners) l.onMessage(msg);
    }

    public void addListener(MessageListener l) { listeners.add(l); }
}
