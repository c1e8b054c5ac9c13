package v.console;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;

/**
 * A pane of the console window that lists, one a line, the reports its dispatcher hands on.
 * Severity 3 is an error and 4 a warning (as the round-trip log counts them), lower ones are
 * plain messages; the config source tells which of the three kinds the pane shows.
 */
public class ConsolePane extends JPanel implements ProjectEventListener {

    private final ConsoleFlags flags;
    private final JTextArea text = new JTextArea();

    public ConsolePane(LogDispatcher dispatcher, ConsoleFlags flags) {
        super(new BorderLayout());
        this.flags = flags;
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
        dispatcher.addListener(this);
    }

    public void onErrorReported(LogDispatcher dispatcher, final ErrorReport report) {
        int severity = report.getSeverity();
        boolean shown = severity == 3 ? flags.getShowErrors()
                : severity == 4 ? flags.getShowWarnings() : flags.getShowMessages();
        if (!shown) {
            return;
        }
        final String prefix = severity == 3 ? "Error: " : severity == 4 ? "Warning: " : "";
        Runnable append = new Runnable() {
            public void run() {
                text.append(prefix + report.getText() + "\n");
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            append.run();
        } else {
            SwingUtilities.invokeLater(append);
        }
    }
}
