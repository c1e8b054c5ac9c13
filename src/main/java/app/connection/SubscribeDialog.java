/*
 * Collects subscription details for a hosted cloud repository, registers them with a remote web
 * service and then logs in to the new repository. showDialog wraps the form in a dialog window;
 * onSubmit checks each field in turn, runs subscribe inside a SubscribeTask started by TaskRunner,
 * and only if that reports success calls registerRepository to log in through the TeamworkManager.
 * The login result is kept in the subscription field, which showDialog returns when display yields
 * 0, and null otherwise. The subscription request is a JSON object encrypted with a fixed public
 * key and posted as a single form field.
 */
package app.connection;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Key;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.config2.ProductEnvironment;
import app.dialog5.SupportUrls;
import app.model8.ModuleChange;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.dialog.Dialogs;
import app.layout.ConstraintBuilder;
import app.ui.TaskRunner;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.ui.ComponentFactory;
import app.http.FormField;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.http.RequestParams;
import app.dialog.BaseDialog;
import app.dialog.DialogBuilder;
import app.dialog.DialogWindow;
import resources.EmailValidator;
import resources.CipherUtil;
import app.util.Logger;
import resources.ProxySettings;
import app.util.UiScale;

public class SubscribeDialog extends BaseDialog {
    /**
     * Assigned only while createFormPanel and createSubdomainPanel build the form; onSubmit,
     * subscribe and registerRepository all read them.
     */
    private JTextField subdomainField;
    private JTextField nameField;
    private JTextField emailField;
    private JTextField organizationField;
    private JPasswordField passwordField;
    private JCheckBox agreeCheckBox;

    /**
     * Used by registerRepository to log in once the subscription request has succeeded.
     */
    private TeamworkManager loginService;

    public SubscribeDialog(TeamworkManager loginService) {
        super(null, null, OK_CANCEL_BUTTONS);
        this.loginService = loginService;
        setDialogTitle("Subscribe to VPository");

        AbstractButton button = getOkButton();
        button.setText(Translator.translate("Subscribe to VPository"));
        button.setMnemonic('S');
        // Only the width changes, to 180; the height stays the button's own preferred height.
        button.setPreferredSize(new Dimension(180, (int) button.getPreferredSize().getHeight()));
    }

    public Component createButtonPanel() {
        return null;
    }

    @Override
    public Component createFormPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        ConstraintBuilder cb = ConstraintBuilder.create().insets(2, 3, 2, 3);
        panel.add(new JLabel(Translator.translate("Your Name:")), cb);
        panel.add(nameField = new JTextField(), cb.nextColumn().fillHorizontal().weightX(1.0).endRow());

        panel.add(new JLabel(Translator.translate("Email:")), cb.nextRow());
        panel.add(emailField = new JTextField(), cb.nextColumn().fillHorizontal().weightX(1.0).endRow());

        // nextRow().nextColumn() puts the two note lines in the input column, under the email
        // field.
        panel.add(new JLabel(Translator.translate("We will send you a confirmation email.")), cb.nextRow().nextColumn());
        panel.add(new JLabel(Translator.translate("This email will become the email of manager login in this domain.")), cb.nextRow().nextColumn());

        panel.add(new JLabel(Translator.translate("Password:")), cb.nextRow());
        panel.add(passwordField = new JPasswordField(), cb.nextColumn().fillHorizontal().weightX(1.0).endRow());

        panel.add(new JLabel(Translator.translate("Organization Name:")), cb.nextRow());
        panel.add(organizationField = new JTextField(), cb.nextColumn().fillHorizontal().weightX(1.0).endRow());

        panel.add(new JLabel(Translator.translate("Cloud entry point:")), cb.nextRow());
        panel.add(createSubdomainPanel(), cb.nextColumn());

        // The horizontal gap goes through UiScale so the spacing follows the display scale.
        JPanel termsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, UiScale.getInstance().scale(5), 0));
        termsPanel.add(agreeCheckBox = new JCheckBox());
        termsPanel.add(createTermsPane("<html>I agree to VPository <a href=\"https://www.modelhub.example/terms.jsp\">Terms of Service</a> and <a " +
                "href=\"https://www.modelhub.example/privacy.jsp\">Privacy Policy</a></html>"));
        // This last row takes weightY 1.0 and spans both columns, so it absorbs the leftover
        // height of the form.
        panel.add(termsPanel, cb.nextRow().weightY(1.0).gridWidth(2).endRow().anchor(16));
        return panel;
    }

    /**
     * Wraps content in an outer html, body and font layer, and routes link clicks to
     * HyperlinkOpener2.
     */
    private JEditorPane createTermsPane(String content) {
        JEditorPane p = new JEditorPane();
        p.setOpaque(false);
        p.setContentType("text/html");
        p.setText("<html><body><font size=\"3\">" + content + "</font></body></html>");
        // Must stay non-editable: JEditorPane fires HyperlinkEvents only when it is read-only, so
        // the links would do nothing otherwise.
        p.setEditable(false);
        p.addHyperlinkListener(new HyperlinkOpener2(this));
        return p;
    }

    /**
     * Only the middle part of the address is typed; registerRepository rebuilds the full context
     * path from it.
     */
    private Component createSubdomainPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, UiScale.getInstance().scale(5), 0));
        panel.add(new JLabel("https://"));
        panel.add(subdomainField = new JTextField());
        // Fifteen columns fixes the preferred width; an empty field with no columns would be very
        // narrow in a FlowLayout.
        subdomainField.setColumns(15);
        panel.add(new JLabel(".modelhub.example"));
        return panel;

    }

    /**
     * Checks run in the order name, email, password, organization, entry point, agreement; the
     * first failure shows a message, focuses that field (the checkbox excepted) and returns, so at
     * most one message appears per click. Text fields are trimmed for the blank check, so "   "
     * counts as empty, while the password is not trimmed and any single character passes.
     */
    @Override
    protected void onSubmit() {
        super.onSubmit();
        if (nameField.getText().trim().length() == 0) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("Your name is required."));
            nameField.requestFocus();
            return;
        }
        // The blank test runs first; EmailValidator then receives the untrimmed text.
        if (emailField.getText().trim().length() == 0 || !EmailValidator.isValid(emailField.getText())) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("Please provide a valid email address."));
            emailField.requestFocus();
            return;
        }
        if (passwordField.getPassword().length == 0) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("Password is required."));
            passwordField.requestFocus();
            return;
        }
        if (organizationField.getText().trim().length() == 0) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("Organization name is required."));
            organizationField.requestFocus();
            return;
        }
        if (subdomainField.getText().trim().length() == 0) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("Entry point is required."));
            subdomainField.requestFocus();
            return;
        }
        if (!agreeCheckBox.isSelected()) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), Translator.translate("In order to use our services, you must agree to Visual Paradigm's Terms of Service."));
            return;
        }

        // Short-circuit: registerRepository runs only after the background subscription succeeded.
        // If either step fails the dialog stays open, and setResult(0) is reached only when both
        // succeed.
        if (showSubscribeTask() && registerRepository()) {
            setResult(0);
            closeDialog();
        }
    }

    /**
     * Builds connection settings from the form: repository mode, subdomain, password, a context
     * path made from the subdomain, remember-password on, and the email as login name; the
     * organization and personal name are not used here. For example, subdomain "acme" yields the
     * scheme, then "acme", then the fixed domain suffix, then "/vpteamwork/".
     */
    private boolean registerRepository() {
        ServerInfo info = new ServerInfo();
        info.setMode(ServerType.VPository);
        info.setSubdomain(subdomainField.getText());
        info.setPassword(String.valueOf(passwordField.getPassword()));
        info.setDataDir("https://");
        info.setContextPath("https://" + subdomainField.getText() + ".modelhub.example/vpteamwork/");
        info.setRememberPassword(true);
        info.setLoginName(emailField.getText());
        subscription = loginService.login(info, SwingUtilities.getRoot(this));
        // Counts as failure when login returns null or a result whose isSourceBased is false; the
        // message is that result's label, or the translated "Login failed." when the label is null
        // or empty.
        if (subscription == null || !subscription.isSourceBased()) {
            String failure = subscription != null ? subscription.getLabel() : null;
            if (failure == null || failure.length() == 0) {
                failure = Translator.translate("Login failed.");
            }
            Dialogs.showMessage(SwingUtilities.getRoot(this), failure);
            return false;
        }
        return true;
    }

    /**
     * Parsed once at class load; subscribe encrypts the whole JSON payload with it before posting.
     */
    private static final Key PUBLIC_KEY = CipherUtil.parseKey("PUBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7Oletx450b2TLflf4+BxysRbYJ9/ZcIevYHWV0Wo7n1dh7tMMxhJDydZrpl/0vsN2wrQeKZX47SgrS46ZdE+u55bX/RphA1LreogbPSLtDuc5DhEJmVe2SiciKKtbcMS6RhwIdr3DjmAFbgQzGIQEdKbf9KnELXYNmFNZghv+OwIDAQAB");

    /**
     * Written by registerRepository from the login call, and read by showDialog once the window
     * has closed.
     */
    private ModuleChange subscription;

    /**
     * Progress maximum -1 makes the task indeterminate, as the request has no steps. The flag is
     * read right after TaskRunner.run returns; if subscribe never completed, it keeps the task's
     * default false.
     */
    private boolean showSubscribeTask() {
        SubscribeTask task = new SubscribeTask(this);
        task.setProgressMaximum(-1);
        LanguageManager lm = LanguageManager.getInstance();
        task.setTitle(lm.translate("Subscribe to VPository"));
        task.setMessage(lm.translate("Subscribe to VPository"));
        TaskRunner.run(SwingUtilities.getRoot(this), task);
        return task.isSubscribed();
    }


    /**
     * Runs inside SubscribeTask.execute. Returns true only when the server answers successfully
     * with a JSON body whose success member is true; every other path, whether a server-reported
     * failure, HTTP 406, another status or an IOException, reaches the final return false after
     * showing or logging the reason.
     */
    final boolean subscribe() {
        ProxySettings ps = ProxySettings.getInstance();
        // Proxy authentication is switched on only when a non-empty proxy user is set; type, host
        // and port are passed either way.
        boolean enableProxy = ps.getProxyUser() != null && ps.getProxyUser().length() > 0;
        RequestParams params = new RequestParams(ps.getProxyType(),
                ps.getProxyHost(),
                String.valueOf(ps.getProxyPort()),
                enableProxy,
                ps.getProxyUser(),
                ps.getProxyPassword());

        // The organization name travels under "name" and the person's name under "manager", with
        // the plain password inside the JSON that is encrypted as a whole.
        JsonObject jo = new JsonObject();
        jo.addProperty("version", ProductEnvironment.PLUGINS_DIR);
        jo.addProperty("subdomain", subdomainField.getText());
        jo.addProperty("name", organizationField.getText());
        jo.addProperty("email", emailField.getText());
        jo.addProperty("manager", nameField.getText());
        jo.addProperty("password", String.valueOf(passwordField.getPassword()));
        String json = jo.toString();

        CipherUtil cu = new CipherUtil();
        String ejson = cu.encrypt(json, PUBLIC_KEY);
        try {
            // The encrypted string is the only form field, named ejson, sent with the proxy
            // parameters.
            HttpResponse response = HttpClient.post("https://www.modelhub.example/subscribe.jsp", new FormField[]{new FormField("ejson", ejson)}, params);
            if (response.isSuccessful()) {
                InputStream is = response.getContent();
                try {
                    JsonObject result = new JsonParser().parse(new InputStreamReader(is, "UTF-8")).getAsJsonObject();
                    if (result.get("success").getAsBoolean()) {
                        return true;
                    }
                    // The server's own failure text is shown as an error, and the method then
                    // falls through to return false.
                    String failure = result.get("failure").getAsString();
                    Dialogs.showMessage(SwingUtilities.getRoot(this),
                            failure,
                            LanguageManager.getInstance().translate("Subscribe to VPository"),
                            JOptionPane.ERROR_MESSAGE);
                } finally {
                    // Closed in finally so the stream is released even when parsing or the message
                    // dialog throws.
                    is.close();
                }
            } else if (response.getStatusCode() == 406) {
                String supportUrl = SupportUrls.buildDefaultSupportUrl();
                String failure = "New subscription is only available in the latest version of " +
                        ProductEnvironment.getProductShortName() +
                        ".\nPlease consider upgrading. If you have any questions, please do not hesitate to contact us.";
                MessagePanel messagePanel = ComponentFactory.createMessagePanel(failure);
                messagePanel.applyLayout(new Layout(), true);
                messagePanel.setActionButtons(new ActionButton[]{new ActionButton(supportUrl, "contact us")});
                ComponentFactory.fitMessagePanel(failure, messagePanel, 600, new Dimension(600, 300));

                Dialogs.showMessage(this,
                        messagePanel,
                        LanguageManager.getInstance().translate("VPository Subscription"),
                        JOptionPane.ERROR_MESSAGE);

            }
            else {
                // Any other unsuccessful status: the error text is logged and a generic connection
                // and proxy message is shown.
                Logger.logError("Error :"+response.getErrorMessage());
                Dialogs.showMessage(SwingUtilities.getRoot(this),
                        LanguageManager.getInstance().translate("Failed to access VPository. Please make sure you have proper Internet connection and correct Proxy server setting."),
                        LanguageManager.getInstance().translate("VPository Subscription"),
                        JOptionPane.ERROR_MESSAGE);
            }
        } catch (IOException ex) {
            // Network and read failures are only logged; no message is shown and the method
            // returns false.
            Logger.logException(ex);
        }
        return false;
    }


    @Override
    protected void onCancel() {
        super.onCancel();
        // Closes the window after the base cancel handling; setResult(0) is not called on this
        // path.
        closeDialog();
    }

    /**
     * Returns the stored login result only when display() yields 0, which onSubmit sets after both
     * subscription and login succeed; any other outcome returns null.
     */
    public static ModuleChange showDialog(Component component, TeamworkManager loginService) {
        DialogWindow dialog = new DialogBuilder().create(component, true, 4);
        dialog.setDialogSize(600, 280);
        SubscribeDialog content = new SubscribeDialog(loginService);
        dialog.setContent(content);
        if (dialog.display() == 0) {
            return content.subscription;
        } else {
            return null;
        }
    }

}
