/*
 * Receives each line a running cleartool process produces and keeps it for
 * CleartoolCommands.execute. Output lines go into the shared list, and error lines into the shared
 * buffer, each followed by a newline. When a listener is given, every line is forwarded to it
 * instead of being logged; without one, output is logged at debug level and errors as errors.
 */
package app.clearcase.view;

import app.exec.OutputListener;
import app.util.Logger;
import java.util.ArrayList;

/**
 * The collector of output from Cleartool
 * * Collects data and errors
 */
class OutputCollector implements OutputListener {
        final OutputListener listener;

        final ArrayList lines;
        final StringBuffer errors;
        final CleartoolCommands owner;

        OutputCollector(CleartoolCommands anOwner, OutputListener aListener,
                        ArrayList aLines, StringBuffer aErrors) {
                owner = anOwner;
                listener = aListener;
                lines = aLines;
                errors = aErrors;
        }

        @Override
        public void onOutput(String aLine) {
                if (listener != null) {
                        listener.onOutput(aLine);
                } else {
                        Logger.debug("ExecuteOutput in "+aLine);
                }
                lines.add(aLine);
        }

        @Override
        public void onError(String aLine) {
                if (listener != null) {
                        listener.onError(aLine);
                } else {
                        Logger.error("ExecuteOutput \terr "+aLine);
                }
                errors.append(aLine);
                errors.append("\n");
        }
}
