/*
 * Modal dialog with a status label and progress bar that runs a task on a separate thread once it
 * opens. run stores the task before showing the dialog, and onOpened starts it. The task reports
 * back through the ProgressSink returned by beginProgress.
 */
package app.tree3;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class ProgressDialog extends BaseDialog2 {
    JLabel statusLabel;
    JProgressBar progressBar;
    private Runnable task;

    public ProgressDialog() {
        buildContent();
        configureDialog();
        setDefaultOption(0);
    }

    @Override
    protected boolean hasButtons() {
        return false;
    }

    private void configureDialog() {
        setDialogType(4);
        setModalDialog(true);
        setDialogSize(400, 120);
    }

    /**
     * Shows this panel in a dialog and returns the dialog's result. The task is
     * started on a new thread once the dialog opens.
     */
    public int run(Component parent, Runnable task) {
        // The task must be stored before showDialog, because onOpened reads it when the dialog
        // appears.
        this.task = task;
        DialogWindow dialog = DialogWindow.create(parent, true);
        dialog.setContent(this);
        return (dialog.showDialog());
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // Each opening starts a new thread running the stored task, off the event thread.
        new Thread(task).start();
    }

    private void buildContent() {
        statusLabel = new JLabel("Waiting...");
        JProgressBar bar = new JProgressBar();
        JPanel progressBarPanel = new JPanel(new BorderLayout());
        // The bar sits at the top of its panel, with a 10 pixel strut below it as spacing.
        progressBarPanel.add(bar, "North");
        progressBarPanel.add(Box.createVerticalStrut(10), "Center");

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(statusLabel, "Center");
        panel.add(progressBarPanel, "South");
        // Adds 20 pixel margins on the left and right only.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        setLayout(new BorderLayout());
        add(panel);

        progressBar = bar;
    }

    public ProgressSink beginProgress() {
        // Switches the bar to determinate mode before any values are reported.
        progressBar.setIndeterminate(false);
        return new DialogProgress(this);
    }

}
