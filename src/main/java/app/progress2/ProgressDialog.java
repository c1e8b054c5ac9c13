/*
 * Shows a modal progress dialog for a task that runs on its own thread, but only if the task is
 * still running after about 600 ms. showWithTask builds and centres the dialog, starts a
 * TaskRunner thread and then polls. The work receives the dialog so it can update the bar and the
 * message. TaskRunner disposes the dialog and sets running when the work ends. Since the dialog is
 * modal, making it visible blocks the calling thread until that dispose.
 */
package app.progress2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import app.stencil.dialog2.WindowUtils;
import app.util.Logger;

public class ProgressDialog extends JDialog
{
    // Cleared before the task starts; set again once the task has ended.
    boolean running = true;
    private JProgressBar progressBar;
    private JLabel messageLabel;

    private ProgressDialog(JFrame parentFrame, String title)
    {
        super(parentFrame, title, true);
        // Closing is left to TaskRunner, so the window's close button cannot end the dialog while
        // the task runs.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        createComponents();
        progressBar.setCursor(Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    private void createComponents()
    {
        // A single space gives the label one line of height when pack runs, before any message is
        // set.
        messageLabel = new JLabel(" ");
        progressBar = new JProgressBar(0, 100);
        // Fixes the bar at 350 pixels wide while keeping its default height.
        progressBar
            .setPreferredSize(new Dimension(350, progressBar
                .getPreferredSize().height));
        Container contentPane = getContentPane();
        int offset = 25;
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(offset,
            offset, offset, offset));
        panel.setLayout(new BorderLayout());
        panel.add(messageLabel, BorderLayout.NORTH);
        panel.add(Box.createVerticalStrut(15),
            BorderLayout.CENTER);
        panel.add(progressBar, BorderLayout.SOUTH);
        contentPane.add(panel);
    }

    public JProgressBar getProgressBar()
    {
        return progressBar;
    }

    public void setMessage(String msg)
    {
        messageLabel.setText(msg);
    }

    public static void showWithTask(JFrame parentFrame,
        String title, ProgressWork task)
    {
        final ProgressDialog progressDialog = new ProgressDialog(
            parentFrame, title);

        progressDialog.pack();

        WindowUtils.center(progressDialog);

        Thread thread = new Thread(new TaskRunner(task,
            progressDialog), "Progress Task Thread");

        progressDialog.running = false;
        thread.start();
        int count = 0;

        // Only show the dialog if the task is still running after a short delay
        while (!(progressDialog.running || progressDialog.isShowing()))
        {
            try
            {
                Thread.sleep(50);
                // count is checked before it is incremented, so the twelfth pass is the first that
                // can show the dialog, after roughly 12 × 50 ms = 600 ms; a task that ends sooner
                // sets running and ends the loop without a dialog.
                if (count > 10 && thread.isAlive())
                {
                    // The dialog is modal, so this call blocks until TaskRunner disposes it.
                    progressDialog.setVisible(true);
                    break;
                }
            }
            catch (InterruptedException e)
            {
                Logger.log(e);
            }
            count++;
        }
    }

}
