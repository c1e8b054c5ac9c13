/*
 * Shows log messages in a scrollable text window that stays hidden until the first message
 * arrives.
 */
package app.codegen7;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.util.FileApplier;

public class LogWindow
    implements FileApplier
{

    public LogWindow()
    {
        frame = new JFrame("Log");
        frame.setBounds(0, 0, 200, 600);
        textArea = new JTextArea();
        frame.getContentPane().add(new JScrollPane(textArea));
    }

    /**
     * Shows the frame on first use, then adds the message as its own line; the level argument does
     * not change what is written.
     */
    public void append(String message, int level)
    {
        if(!frame.isVisible())
            frame.setVisible(true);
        textArea.append(message + '\n');
    }

    private JFrame frame;
    private JTextArea textArea;
}
