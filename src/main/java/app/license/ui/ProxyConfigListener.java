/*
 * Button listener that opens the proxy configuration dialog and passes it the sign-in page that
 * owns the form.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class ProxyConfigListener implements ActionListener {
    final LicenseSignInPage page;
    final SignInForm form;

    ProxyConfigListener(SignInForm f, LicenseSignInPage p) {
        this.form = f;
        page = p;
    }

    public void actionPerformed(ActionEvent e) {
        ProxyConfigPanel.showProxyDialog(form.page);
    }
}
