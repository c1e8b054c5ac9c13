package v.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.tasks.ProgressTask;

/**
 * Runs a progress task on a worker thread behind a modal dialog that shows its title, status and
 * progress, with a Cancel button where the task can be cancelled; returns when the task has ended.
 * Without a display the task runs on the calling thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Component parent, final ProgressTask task) {
        if (GraphicsEnvironment.isHeadless()) {
            task.generate();
            return;
        }
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        if (owner == null && parent instanceof Window) {
            owner = (Window) parent;
        }
        final JDialog dialog = new JDialog(owner, task.getTitle(), JDialog.ModalityType.APPLICATION_MODAL);
        final JLabel status = new JLabel(task.getStatus());
        final JProgressBar bar = new JProgressBar(0, Math.max(task.getMaximum(), 1));
        final JButton cancel = new JButton("Cancel");
        cancel.setEnabled(task.isCancelable());
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                task.cancel();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(status, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        panel.add(cancel, BorderLayout.SOUTH);
        dialog.setContentPane(panel);
        dialog.setSize(420, 140);
        dialog.setLocationRelativeTo(parent);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        task.setComponent(dialog);

        final ChangeListener listener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        dialog.setTitle(task.getTitle());
                        status.setText(task.getStatus());
                        bar.setMaximum(Math.max(task.getMaximum(), 1));
                        bar.setValue(task.getProgress());
                        cancel.setEnabled(task.isCancelable() && !task.isCancelRequested());
                    }
                });
            }
        };
        task.addChangeListener(listener);
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    task.generate();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            dialog.dispose();
                        }
                    });
                }
            }
        }, task.getTitle());
        worker.start();
        dialog.setVisible(true);
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        task.removeChangeListener(listener);
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
    }
}
