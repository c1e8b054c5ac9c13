/*
 * Validates connection settings, logs in to CVS through a new client and reports the outcome as a
 * LoginResult. Each settings getter feeds the local value it is assigned to below; for instance,
 * getPassword supplies the CVS executable and getFolder the value checked under the password
 * message. A connection type starting with "ext" skips that check. The type, host and port values
 * are then required in that order, and the first missing one sets its flag and message and ends
 * the attempt.
 */
package app.cvs;

import java.awt.Component;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import teamwork.ui.CvsUtils;

/**
 * Do remote login.
 */
public class LoginAction {
    public RevisionRef login(ConnectionSettings aOrigin, Component aWindow) {
        LoginResult lResult = new LoginResult();
        String lOldRoot = aOrigin.getSalt();
        String lRepositoryPath = aOrigin.getFolder();
        String lCvsExecutable = aOrigin.getPassword();
        String lConnType = aOrigin.getHost();
        String lHost = aOrigin.getUser();
        String lPort = aOrigin.getPort();
        String lLocalPath = aOrigin.getProxy();

        boolean lSuccess = false;

        boolean lAllowAnonymous = (lConnType != null) && lConnType.startsWith("ext");
        // For a non-ext connection with a blank value, the else branch below runs: it marks the
        // result valid without success and leaves the "Please enter password." message set.
        boolean lLogedIn = lAllowAnonymous || requireField(lRepositoryPath, "Please enter password.", lResult);

        if (lLogedIn || lAllowAnonymous) {
            if (!requireField(lConnType, "Please enter connection type.", lResult)) {
                lResult.setConnectionTypeMissing(true);
                return lResult;
            }

            if (!requireField(lHost, "Please enter host.", lResult)) {
                lResult.setHostMissing(true);
                return lResult;
            }

            // The port value is the one checked here, reported with the repository-path message
            // and the pathMissing flag.
            if (!requireField(lPort, "Please enter repository path.", lResult)) {
                lResult.setPathMissing(true);
                return lResult;
            }

            CvsRoot lRoot = new CvsRoot(lConnType, lOldRoot, lHost, lLocalPath, lPort);
            // A single-slot array the client may fill with error text; that text becomes the
            // message when login fails.
            String[] lBuffer = new String[] { null };

            // A blank executable is looked up and written back into the settings, so later logins
            // with the same settings reuse it.
            if ((lCvsExecutable == null) ||
                lCvsExecutable.trim().equals("") //$NON-NLS-1$
            ) {
                lCvsExecutable = CvsUtils.findCvsExecutable();
                aOrigin.setPassword(lCvsExecutable);
            }

            CvsClient lClient = CvsProvider.newClient(lCvsExecutable, null);

            lSuccess = lClient.addFiles(lRepositoryPath, lRoot, lCvsExecutable, lBuffer, aWindow);

            if (!lSuccess) {
                if (lBuffer[0] != null) {
                    lResult.setErrorMessage(lBuffer[0]);
                } else {
                    lResult.setErrorMessage("Cannot login.");
                }

                return lResult;
            }
        } else {
            lResult.setValid(true);

            return lResult;
        }

        lResult.setSuccess(true);

        // A second CvsRoot is built from the same fields for the returned item.
        CvsRoot lRoot = new CvsRoot(lConnType, lOldRoot, lHost, lLocalPath, lPort);

        lResult.setItem(new ConnectedItem(lRoot));

        return lResult;
    }

    /**
     * Ensures that selected field is not empty
     */
    protected boolean requireField(String aValue, String aMessage, RevisionRef aResponse) {
        // Null or whitespace-only counts as missing; the message is set on the response only in
        // that case.
        if ((aValue == null) ||
            aValue.trim().equals("") //$NON-NLS-1$
        ) {
            aResponse.setErrorMessage(aMessage);
            return false;
        }

        return true;
    }
}
