package app.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.UIManager;

import app.util.Logger;

/**
 * Start-up and error-report helpers of the user interface: the look and feel a window opened on
 * its own (outside the workbench) takes, and the stack trace of an error as text for a report.
 * An interface, as the working-copy rename handler (vcs.sync2.RenameHandler) implements it.
 */
public interface ItemPersistence {

    /** Takes the system look and feel, as the workbench's own start does. */
    static void init() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Writes what is kept (a recorded voice's sound, RecordLister); what keeps nothing has nothing to write. */
    default void write(java.io.OutputStream out) throws java.io.IOException {
        throw new java.io.IOException("Nothing to write");
    }

    static String stackTraceOf(Throwable error) {
        StringWriter text = new StringWriter();
        error.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
