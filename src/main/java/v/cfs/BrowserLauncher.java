package v.cfs;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JOptionPane;

import app.browser.Browser;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * Opens a web address or a file path in the user's web browser, telling the user where it can't.
 */
public final class BrowserLauncher {

    private BrowserLauncher() {
    }

    public static void open(String address, Component parent) {
        try {
            Browser.open(address);
        } catch (IOException e) {
            Logger.log(e);
            LanguageManager lman = LanguageManager.getInstance();
            Dialogs.showMessageDialog(parent, lman.translate("Failed to open") + " " + address + "\n\n" + e,
                    lman.translate("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void openUrl(String address, Component parent) {
        open(address, parent);
    }
}
