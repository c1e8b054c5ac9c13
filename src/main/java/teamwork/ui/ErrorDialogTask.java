/*
 * Shows a message and title in an information dialog whose parent is the root container of the
 * owning ChangeTreePanel; only the count of the split lines picks the plain or the scrolled form.
 */
package teamwork.ui;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;

/**
 * Task that shows a message dialog; a message of more than ten lines is shown
 * in a scrolling label.
 */
/* package */ class ErrorDialogTask implements Runnable {
    /**
     * Only its length is read, to choose the layout; the text shown in both forms is message.
     */
    final String[] lines;
    final String message;
    final String title;
    final ChangeTreePanel owner;

    ErrorDialogTask(ChangeTreePanel owner, String[] lines, String message, String title) {
        this.owner   = owner;
        this.lines   = lines;
        this.message = message;
        this.title   = title;
    }

    public void run() {
        if (this.lines.length > 10) {
            // The label renders HTML, so each newline becomes a break; for example, twelve lines
            // (more than ten) give a tall label inside a 600 by 150 scroll view that moves 15
            // pixels per unit step.
            JLabel  label  = new JLabel("<html>" + this.message.replaceAll("\\n", "<br>") + "</html>");
            JScrollPane view = new JScrollPane(label);

            view.setPreferredSize(new Dimension(600, 150));
            view.getVerticalScrollBar().setUnitIncrement(15);
            Dialogs.showMessage(SwingUtilities.getRoot(this.owner), view, this.title, JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            Dialogs.showMessage(SwingUtilities.getRoot(this.owner), this.message, this.title, JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
