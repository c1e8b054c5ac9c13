/*
 * Shows the progress of a mass project migration or trial run: opening the dialog starts a
 * MigrationThread with this dialog as its message sink, messages are appended to a timestamped log
 * area and to the application log, and setDone reports the outcome. Until setDone is called the
 * progress bar spins indeterminately and the Close button stays disabled, so the dialog can only
 * be closed after a result is shown. On failure it offers to save a copy of the application log
 * file.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

import app.format.panel.ButtonBar;
import app.db.FileUtils;
import app.dialog5.FileDialogs;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.format.panel.Spacing;
import app.util.Logger;
import app.sync2.TeamworkManager;
import app.dialog.BaseDialog2;

public class MigrationDialog extends BaseDialog2 implements MessageSink2 {
    TeamworkManager store;
    ProjectItem[] projects;
    private JTextArea logArea;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private JProgressBar progressBar;
    /**
     * Selects the trial-run wording in setDone's result message.
     */
    boolean trialRun;
    private JButton closeButton;

    public MigrationDialog(TeamworkManager store, ProjectItem[] projects, boolean trial) {
        this.store = store;
        this.projects = projects;
        trialRun = trial;

        setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel(new GridLayout(2, 1));
        topPanel.add(new JLabel(LanguageManager.getInstance().translate("Processing...")));
        progressBar = new JProgressBar();
        // Indeterminate because no step count is known here; setDone switches it to a full bar.
        progressBar.setIndeterminate(true);
        topPanel.add(progressBar);
        topPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, Spacing.GAP, 0));
        add(topPanel, BorderLayout.NORTH);
        logArea = new JTextArea(10, 40);
        logArea.setEditable(false);
        add(new JScrollPane(logArea), BorderLayout.CENTER);
        closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
        // Disabled so the dialog cannot be closed before setDone reports the outcome; setDone
        // enables it as its last step.
        closeButton.setEnabled(false);
        closeButton.addActionListener(new CloseAction(this));
        closeButton.setPreferredSize(new Dimension(ButtonBar.BUTTON_WIDTH,
                closeButton.getPreferredSize().height));
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.setBorder(Spacing.PANEL_BORDER);
        panel.add(closeButton);
        add(panel, BorderLayout.SOUTH);
    }

    @Override
    public void dialogOpened() {
        // The run starts only when the dialog is shown, so the log area exists before the first
        // message arrives.
        new MigrationThread(this, "Mass Project Migration").start();
    }

    public void showMessage(String s) {
        // Rebuilds the whole text on each call, adding one line of the form "<timestamp>:
        // <message>" in yyyy/MM/dd HH:mm:ss format; the Logger gets the message without the
        // timestamp.
        logArea.setText(logArea.getText() + timeFormat.format(new Date()) + ": " + s + "\n");
        Logger.info(s);
    }

    public void setDone(boolean succ) {
        progressBar.setIndeterminate(false);
        // A maximum and value of 1 make the bar show as fully complete.
        progressBar.setMaximum(1);
        progressBar.setValue(1);
        String s = LanguageManager.getInstance().translate("Export Log File...");
        // The header depends on two flags: trialRun picks trial or migration wording and succ
        // picks a green success or red failure line, giving four possible texts.
        StringBuilder str = new StringBuilder();
        if (trialRun) {
            if (succ) {
                str.append("<font color=\"green\">Trial run success</font>");
            } else {
                str.append("<font color=\"red\">Trial run failed</font>");
            }
        } else if (succ) {
            str.append("<font color=\"green\">Migration success</font>");
        } else {
            str.append("<font color=\"red\">Migration failed</font>");
        }
        if (succ) {
            str.append("<br>").append(LanguageManager.getInstance().translate("It is safe to run mass migration now."));
            Dialogs.showMessage(this, new JLabel("<html>" + str.toString() + "</html>"), getDialogTitle(), JOptionPane.INFORMATION_MESSAGE);
        } else {
            str.append("<br>").append(LanguageManager.getInstance().translate("Please export the log file and send to support@visual-paradigm.com"));
            // The single option is the export label; once the dialog is dismissed the save chooser
            // below opens in every failure case.
            Dialogs.showOptionDialog(this, new JLabel("<html>" + str.toString() + "</html>"), getDialogTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new Object[]{s}, s);

            File logFile;
            logFile = FileDialogs.saveFile(this, "", 2, new FileFilter[]{new LogFileFilter(this)});
            // A null file means the save chooser was cancelled, and nothing is copied.
            if (logFile != null) {
                // The extension check ignores case: "run" becomes "run.log" while "run.LOG" is
                // kept as is.
                if (!logFile.getName().toLowerCase().endsWith(".log")) {
                    logFile = new File(logFile.getAbsolutePath() + ".log");
                }
                FileUtils.copyFile(Logger.getLogFile(), logFile);
            }
        }
        // Enabled last, after any result dialog and log export, so the user can close only once
        // the outcome has been handled.
        closeButton.setEnabled(true);
    }
}
