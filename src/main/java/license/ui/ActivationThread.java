package license.ui;

import app.license3.LicenseActivation;
import app.util.Logger;
import resources.MachineInfo;
import app.license.ui.ActivationAccess;
import app.license.ui.Credentials;

/**
 * A thread used internally by the ConnectingDialog class to contact the
 * Academic Licensing server while the dialog is shown.
 */
class ActivationThread extends Thread {
    // The ConnectingDialog that started this thread so we can notify it when the
    // activation thread finishes.
    private ConnectingDialog dialog;

    // Whether the last activation attempt with this activation code has been
    // successful or not.
    private boolean activated;

    // The code to connect to the academic licensing server with
    private String activationCode;

    /**
     * Construct a thread dedicated to activating via the specified dialog.
     *
     * @param activationCode the activation code to activate with
     * @param dialog         the dialog to notify when activation finishes
     */
    public ActivationThread(String activationCode, ConnectingDialog dialog) {
        this.activationCode = activationCode;
        this.dialog = dialog;
    }

    /**
     * Tries to activate the product with the activation code passed into the
     * thread at creation time.
     */
    @Override
    public void run() {
        // Any exception leaves activated false, and the dialog is still notified below.
        try {
            // Synchronized on this so the write to activated happens inside the thread's monitor.
            synchronized (this) {
                activated = LicenseActivation.sendActivationRequest(dialog,
                                                                    ActivationAccess.ACCESS,
                                                                    new String[] {
                        "installationId", "activationCode"
                        }, new String[] {
                        MachineInfo.getInstallationId(), activationCode
                        }, Credentials.Academic).isSuccess();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Notify that we've finished so tidy up time at the dialog
        if (dialog != null) dialog.finishActivation();
    }

    /**
     * Meaningful only after run has finished. The caller reads it after showModal returns.
     */
    public boolean isActivated() { return activated; }
}
