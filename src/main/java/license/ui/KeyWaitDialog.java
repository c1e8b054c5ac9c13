/*
 * Shows a modal dialog saying the key was received, with a progress bar that a ProgressThread
 * fills over about ten seconds before closing the dialog itself. The Close button can end it
 * earlier through CloseListener. dialogClosed sets a volatile stopped flag, which the progress
 * loop checks each second so it does not close the dialog a second time.
 */
package license.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class KeyWaitDialog
    extends BaseDialog2 {

    private JProgressBar progressBar = new JProgressBar();
    private JButton closeButton = new JButton();
    JLabel detailLabel = new JLabel();
    JLabel messageLabel = new JLabel();
    private String pendingText;
    /**
     * Created together with the dialog but started only in show, right after the dialog content is
     * set and before it is displayed.
     */
    private Thread timer = new ProgressThread(this);

    public static void show(Component component) {
        KeyWaitDialog dialog = new KeyWaitDialog();
        //寻找父视窗。如果父视窗为空，则新建一个窗口，通过调整窗口出现的位置，使得对话框可以单独居中显示。
        DialogWindow dialogWindow = DialogWindow.forOwner(component, true, 4);
        JFrame frame = null;
        if (dialogWindow == null) {
            frame = new JFrame("Connecting the Academic License Server");
            frame.setLocation( -200, -200);
            frame.setVisible(true);
            dialogWindow = DialogWindow.forOwner(frame, true, 4);
        }
        dialogWindow.setContent(dialog);
        dialog.timer.start();
        dialogWindow.showDialog();
    //如果有新建窗口，则将其隐藏。
        if (frame != null) {
            // Disposes the off-screen helper frame that served as owner when the component had no
            // dialog window.
            frame.setVisible(false);
            frame.dispose();
        }
    }

    private KeyWaitDialog() {
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initUi() throws Exception {
        progressBar.setMinimum(0);
        // The range 0 to 9 matches the ten steps of runProgress, which sets values 0 through 9, so
        // the last step fills the bar.
        progressBar.setMaximum(9);
        this.setLayout(new GridBagLayout());
        closeButton.setText("Close");
        progressBar.setPreferredSize(new Dimension(180, 28));
        messageLabel.setText("The Academic license key is received. " +
                             "You can disconnect from the Internet.");
        this.add(closeButton, new GridBagConstraints(-1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
        this.add(detailLabel, new GridBagConstraints(-1, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        this.add(messageLabel, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 10, 0), 0, 0));
        this.add(progressBar, new GridBagConstraints(-1, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(10, 0, 10, 0), 0, 0));
        this.setDialogSize(500, 200);
        //居中。
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the dialog on the screen; with a width of 500 on a 1920-pixel screen the x
        // position is 710.
        setLocation( (screenSize.width - this.getWidth()) / 2,
                    (screenSize.height - this.getHeight()) / 2);

        closeButton.addActionListener(new CloseListener(this));
    }

    /**
     * Volatile because dialogClosed writes it while the progress thread reads it.
     */
    private volatile boolean stopped = false;

    @Override
    protected void dialogClosed() {
        super.dialogClosed();
        stopped = true;
    }


    final void runProgress() {
        // Each step sleeps one second and then advances the bar, so without a close the loop takes
        // about ten seconds; the flag is checked before each sleep, so a close is noticed within a
        // second.
        for (int i = 0; i < 10; i++) {
            if (stopped) {
                return;
            }
            try {
                Thread.sleep(1000);
                // An exception during the sleep skips that step's bar update and the loop goes on.
                progressBar.setValue(i);
            } catch (Exception e) {
            }
        }
        // Only a dialog that is still open is closed here, so a user close is not followed by a
        // second closeDialog.
        if (!stopped) {
            closeDialog();
        }
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible) {
            // Hiding the dialog removes all of its child components.
            this.removeAll();
        }
    }


}
