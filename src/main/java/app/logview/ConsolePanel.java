package app.logview;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The console view: the lines that deploys and the servers they start write, one after another.
 * One panel serves the whole program.
 */
public class ConsolePanel extends JPanel {

    private static ConsolePanel instance;

    private final JTextArea text = new JTextArea();

    public static synchronized ConsolePanel getInstance() {
        if (instance == null) {
            instance = new ConsolePanel();
        }
        return instance;
    }

    private ConsolePanel() {
        super(new BorderLayout());
        text.setEditable(false);
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    /** Adds the line at the end, on the event thread, and shows it. */
    public void appendLine(final String line) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> appendLine(line));
            return;
        }
        text.append(line + "\n");
        text.setCaretPosition(text.getDocument().getLength());
    }
}
