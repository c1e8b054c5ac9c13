package app.licensing;

import java.awt.Component;

import license.ui.KeyWaitDialog;

/**
 * Shows the wait dialog of an academic licence key (license.ui.KeyWaitDialog) over the component.
 */
public class LicenseKeyWaitDialogHolder {

    public static void show(Component component) {
        KeyWaitDialog.show(component);
    }
}
