/*
 * Sends each message as a line to the output stream of the owner's process. The print stream is
 * opened on first use and reused, and each line is flushed.
 */
package app.connect;

import java.io.PrintStream;

import app.process.LaunchedProcess;

public class StreamLogger implements MessageSink {
    private final LaunchedProcess owner;
    public StreamLogger(LaunchedProcess owner) {
        this.owner = owner;
    }

    private PrintStream out = null;
    public void send(String msg) {
        if(out == null) out = new PrintStream(owner.getProcess().getOutputStream());
        out.println(msg);
        out.flush();
    }
}
