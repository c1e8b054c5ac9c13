/*
 * A print stream whose println of a String goes to the owner's listeners instead of to the wrapped
 * stream. Other writes reach the wrapped stream.
 */
package app.connect;

import java.io.OutputStream;
import java.io.PrintStream;

class ConsolePrintStream extends PrintStream {
    final ConsoleStreams owner;
    ConsolePrintStream(ConsoleStreams owner, OutputStream out) {
        super(out);
        this.owner = owner;
    }

    @Override
    public void println(String msg) { owner.broadcast(msg); }
}
