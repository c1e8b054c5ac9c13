package license.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * A modal dialog shown while checking with the license activation server.
 */
public class ConnectingDialog extends BaseDialog2 {
    /**
     * A modal, non-closable progress dialog that runs one academic activation on a background
     * thread.
     */
    private JLabel statusLabel;
    private JProgressBar progressBar;

    public static boolean activateWithDialog(Component parent,
                                             String activationCode) {
        ConnectingDialog d;
        DialogWindow w;
        JFrame parentFrame = null;

        // We create a dialog to block and prevent the user doing anything while
        // we're checking with the licensing server.  If no dialog window can be
        // created for the parent we create a new frame.
        d = new ConnectingDialog();
        // The meaning of the flag and of 4 is defined by DialogWindow.create. A null result means
        // the parent could not host the dialog.
        w = DialogWindow.create(parent, true, 4);
        if (w == null) {
            parentFrame =
                    new JFrame("Connecting the Academic License Server");
            // The fallback frame is placed off screen so it can own the dialog without being seen.
            parentFrame.setLocation(-200, -200);
            parentFrame.setVisible(true);
            // This retry is not checked for null.
            w = DialogWindow.create(parentFrame, true, 4);
        }
        w.setContent(d);

        // Display the dialog to block until we've finished
        boolean success = d.runActivation(activationCode, w);

        // If we created our own parent, clean it up
        if (parentFrame != null) {
            parentFrame.setVisible(false);
            parentFrame.dispose();
        }

        // Return true if the activity was successful
        return success;
    }

    /**
     * Construct the progress dialog.
     */
    private ConnectingDialog() {
        statusLabel = new JLabel("Connecting the Academic License Server");
        progressBar = new JProgressBar();
        buildLayout();

    }

    /**
     * Start the activation and show the dialog modally until it finishes.
     *
     * @param activationCode the activation code to activate with
     * @param w              the dialog window to block
     * @return true if the activation attempt is successful
     */
    public boolean runActivation(String activationCode, DialogWindow w) {
        ActivationThread activationThread;
        activationThread = new ActivationThread(activationCode, this);
        // The thread is started before showModal blocks. Its finishActivation call is what ends
        // the modal wait.
        activationThread.start();
        w.showModal();
        // Removes the components so that this dialog instance is not reused.
        removeAll();

        // Return whether the activation worked
        return activationThread.isActivated();
    }

    /**
     * Prevents the window from being closed while activation is in progress.
     */
    @Override
    public void preventClose() {
        // Ignoring close requests ensures the dialog ends only through finishActivation.
        getWindow().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    }

    /**
     * Build the basic layout for this dialog.
     */
    private void buildLayout() {
        Dimension dimension;
        setLayout(new GridBagLayout());
        // The width of 280 and height of 140 must match the centring arithmetic below.
        setDialogBounds(new Rectangle(10, 10, 280, 140));

        progressBar.setIndeterminate(true);
        progressBar.setPreferredSize(new Dimension(250, 25));
        // In the grid, the label sits in row 1 under the progress bar, which spans columns 0 to 9
        // of row 0.
        add(statusLabel,
            new GridBagConstraints(5, 1, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0,
                                   0));
        add(progressBar,
            new GridBagConstraints(0, 0, 10, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                                   0));

        // Make sure we're centred
        dimension = Toolkit.getDefaultToolkit().getScreenSize();
        setDialogLocation((dimension.width - 280) / 2, (dimension.height - 140) / 2);
    }

    /**
     * Adds 5 to each code before converting it to a char.
     */
    private static String shiftCharCodes(int[] codes) {
        String result = "";
        for (int index = 0; index < codes.length; index++)
            result += (char)(codes[index] + 5);
        return result;
    }

    /** Called by the activation thread when it is done: closes the dialog, which ends the wait. */
    void finishActivation() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                closeDialog();
            }
        });
    }
}
