/*
 * Handles the subscribe button: it posts the product name and the PLUGINS_DIR value to the
 * subscription service, stores the response body on the login dialog and opens the browser at the
 * subscription page with that body appended. A SubscribeWindowListener is attached to the dialog's
 * window once, so returning to the window later calls fetchSubscription. Proxy settings of the
 * selected server page are validated first, and the request is skipped when they fail.
 */
package teamwork.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import app.browser.Browser;
import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;

class SubscribeAction implements ActionListener {
    final LoginDialog window;

    SubscribeAction(LoginDialog window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        Component root = (Component) e.getSource();
        HttpPost httpPost = new HttpPost("https://www.service.example/subscribe/");
        List nameValuePairs = new ArrayList<>(1);
        // The alias with hyphens removed and lower-cased, e.g. "Ab-Cd" becomes "abcd".
        String productName = ProductEnvironment.getProductAlias().replace("-", "").toLowerCase();
        nameValuePairs.add(new BasicNameValuePair("request", productName));
        nameValuePairs.add(new BasicNameValuePair("version", ProductEnvironment.PLUGINS_DIR));
        VPositoryConfigPanel p = (VPositoryConfigPanel) window.serverSelector.getSelected();
        // A non-null result is an error message shown in red in the status area, and no request is
        // sent.
        String err = p.validateProxySettings();
        if (err != null) {
            window.showStatus(err, Color.RED);
            return;
        } else {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httpPost);
                StatusLine status = response.getStatusLine();
                // Any status other than 200 is logged and shown in an error dialog, leaving
                // domainQuery unchanged.
                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    Logger.error("Error :" + status);
                    Dialogs.showMessage(root, "Error :" + status, LanguageManager.getInstance().translate("VPository Subscription"),
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // Lines are joined without separators, so a multi-line body becomes one
                    // string.
                    BufferedReader reader = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
                    StringBuffer resString = new StringBuffer();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        resString.append(line);
                    }
                    reader.close();
                    // Stored before the listener is added, so the listener's next activation finds
                    // a value to act on.
                    window.domainQuery = resString.toString();
                    // The null check keeps repeated clicks from adding more than one listener to
                    // the window.
                    if (window.windowListener == null) {
                        window.windowListener = new SubscribeWindowListener(this);
                        window.getWindow().addWindowListener(window.windowListener);
                    }
                    Browser.open("https://www.service.example/subscribe/?start=" + resString.toString());
                }
            } catch (Exception ex) {
                Dialogs.showMessage(root, ex.getMessage(), LanguageManager.getInstance().translate("VPository Subscription"),
                        JOptionPane.ERROR_MESSAGE);
                Logger.logException(ex);
            } finally {
                // Runs on every path, including failures, to release the client's connections.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }
}
