/*
 * Feeds a cleartool process's output into the collections that CleartoolCommands reads after the
 * process ends. Stdout chunks go into the shared list, one entry per chunk, and stderr chunks go
 * into the buffer, each followed by a newline. Every chunk is also passed to the caller's
 * listener, or logged when there is none.
 */
package clearcase;

import java.util.ArrayList;

import app.exec.OutputListener;
import app.util.Logger;

class CommandOutputListener implements OutputListener {
    final OutputListener delegate;
    final ArrayList lines;
    final StringBuffer errors;
    final CleartoolCommands owner;

    CommandOutputListener(CleartoolCommands owner, OutputListener delegate, ArrayList list, StringBuffer stderr) {
        this.owner = owner;
        this.delegate = delegate;
        lines = list;
        errors = stderr;
    }

    public void onOutput(String aChunk) {
        if (delegate != null) {
            delegate.onOutput(aChunk);
        } else {
            Logger.log("ExecuteOutput in " + aChunk);
        }
        lines.add(aChunk);
    }

    public void onError(String aChunk) {
        if (delegate != null) {
            delegate.onError(aChunk);
        } else {
            Logger.logError("ExecuteOutput \terr " + aChunk);
        }
        errors.append(aChunk);
        errors.append("\n");
    }
}
