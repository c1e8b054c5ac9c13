/*
 * Builds the server login form and implements LoginPanelHost for LoginDialog: a banner, an
 * entry-point row framed by fixed prefix and suffix labels, credential fields, remember and proxy
 * controls, and a south strip with a subscribe button and progress bar. The constructor builds the
 * components before loadAccount writes stored values into them and before initController creates
 * the provider kept in controller. getRepositoryInfo reads the fields back into a settings object.
 * setMessage switches the form to credential entry and creates the message pane that showStatus
 * fills later; the dialog context supplies the stored repository, server info and layout
 * refreshes.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.View;

import app.config2.ProductEdition;
import app.dialog5.SupportUrls;
import app.format.panel.Spacing;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.license3.LicenseManager;
import app.message.SupportInquiryMessages;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.ui.vcs.VPositoryPanel;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.AppPaths;
import app.util.Logger;
import app.util.UiScale;
import scm.provider.ScmProvider;
import scm.provider.VpositoryProvider;
import vpts.workspace.WorkspaceLoader;

/**
 * Login panel for the VPository server. The entry field always stays in the form; the email,
 * password and remember controls stay hidden until setMessage reveals them.
 */
public class LoginPanel extends JPanel implements LoginPanelHost {
    /**
     * Package-visible so FillFieldsTask can write to the entry, email and password fields
     * directly.
     */
    JTextField entryField;
    JTextField emailField;
    JPasswordField passwordField;
    private JCheckBox rememberCheckBox;
    private ProxyPanel proxyPanel;
    private JButton subscribeButton;
    private JProgressBar progressBar;
    private JPanel progressPanel;
    private LoginDialog context;
    /**
     * Stays null until setMessage creates it; showStatus cannot show anything while it is null.
     */
    private JTextPane messagePane;
    /**
     * Lookup query for fetchSubscription; null means there is nothing to look up, and it is
     * cleared once a response has been parsed.
     */
    private String subscribeQuery = null;
    private WindowAdapter windowListener;
    /**
     * Provider created by initController and replaced each time onShown runs.
     */
    private ScmProvider controller;
    private JLabel emailLabel;
    private JLabel passwordLabel;
    private LoginHeaderPanel headerPanel;
    
    LoginPanel(LoginDialog context) {
        this.context = context;
        initComponents();
        loadAccount(context.getRepository());
        initController();
    }

    /**
     * Copies a stored account into the form: name goes to the email field, path to the password
     * field, enabled to the remember checkbox; a null account leaves the form as built.
     */
    final void loadAccount(VcsModule account) {
        LoginDialog context = this.context;
        if (account != null) {
            boolean remember = account.isEnabled();
            rememberCheckBox.setSelected(remember);

            emailField.setText(account.getName());
            // The password is restored when remember is on, or when the email field ended up
            // empty.
            if (remember || emailField.getText().length() == 0) {
                passwordField.setText(account.getPath());
            }

            // Selected so typing replaces the whole email.
            emailField.selectAll();
            
            // A separate VPositoryPanel bound to this panel receives the account and the dialog's
            // server info; during construction controller does not exist yet.
            new VPositoryPanel(this).loadSettings(account, context.getServerInfo());
            TeamworkManager manager = context.getServerInfo();
            
            // Old-workspace detection: the static check first, then, if it says no, a config file
            // in the session's install directory is examined when present.
            boolean oldWorkspace = WorkspaceLoader.isOldWorkspace();
            if (!oldWorkspace) {
                String installDir = manager.getSession().getInstallDir();
                File configFile = new File(installDir, "vpts_config.xml");
                if (configFile.exists()) {
                    oldWorkspace = WorkspaceLoader.detectOldWorkspace(configFile.getAbsolutePath());
                }
            }
            
            // With an old workspace and no local marker file, the entry point is locked and
            // subscribing hidden.
            if (oldWorkspace && !isLocalServer()) {
                entryField.setEditable(false);
                subscribeButton.setVisible(false);
                
                if (entryField.getText() == null || entryField.getText().length() == 0) { // keep the entry point editable while it is still empty
                    entryField.setEditable(true);
                }
            }
            
            //support debug url
            if (Logger.isDebugEnabled() && account instanceof ServerInfo) {
                // Debug logging only: a stored context path that passes isDebugUrl replaces the
                // entry text.
                String debugUrl = ((ServerInfo) account).getContextPath();
                if (debugUrl != null && isDebugUrl(debugUrl)) {
                    getEntryField().setText(debugUrl);
                    Logger.logDebug(">>> READ debug url: " + debugUrl);
                }
            }
        }
    }

    private void initComponents() {
        // Created first; setMessage later hides it.
        headerPanel = new LoginHeaderPanel(this);
        
        LanguageManager language = LanguageManager.getInstance();

        entryField = new JTextField();
        JLabel cloudLabel = new JLabel(language.translate("Cloud entry point:"));
        cloudLabel.setDisplayedMnemonic('u');
        cloudLabel.setLabelFor(entryField);
        
        JLabel httpsLabel = new JLabel("https://");
        JLabel suffixLabel = new JLabel(".vpository.com");
        
        emailField = new JTextField();
        emailLabel = new JLabel("Email:");
        emailLabel.setDisplayedMnemonic('e');
        emailLabel.setLabelFor(emailField);

        passwordField = new JPasswordField();
        passwordLabel = new JLabel("Password:");
        passwordLabel.setDisplayedMnemonic('w');
        passwordLabel.setLabelFor(passwordField);

        rememberCheckBox = new JCheckBox();
        rememberCheckBox.setText(language.translate("Remember password"));
        rememberCheckBox.setMnemonic('r');
        
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        
        // Labels get the gap on their right and fields on their left, so a label and its field are
        // two gaps apart.
        Insets labelInsets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP);
        Insets fieldInsets = new Insets(LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP, LayoutConstants.VERTICAL_GAP, 0);
        // Row 0 holds four cells: label, fixed prefix label, entry field and fixed suffix label,
        // so the entry text reads as the middle of an address.
        formPanel.add(cloudLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0));
        formPanel.add(httpsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP, LayoutConstants.VERTICAL_GAP, 0), 0, 0));
        // The entry field has weightx 0 and does not stretch, so 15 columns set its width until
        // setMessage resets it.
        entryField.setColumns(15);
        formPanel.add(entryField, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, 0), 0, LayoutConstants.FIELD_PAD_Y));
        formPanel.add(suffixLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, 0), 0, 0));
        
        formPanel.add(emailLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0));
        // Email and password span columns 1 to 3 and take all extra width, lining up under prefix,
        // entry and suffix.
        formPanel.add(emailField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));

        formPanel.add(passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0));
        formPanel.add(passwordField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));
        formPanel.add(rememberCheckBox, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, fieldInsets, 0, 0));
        // The proxy panel spans every remaining column in row 4.
        formPanel.add(proxyPanel = new ProxyPanel(), new GridBagConstraints(0, 4, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
        setLayout(new GridBagLayout());

        Insets formInsets = new Insets(0, Spacing.INDENT, 0, Spacing.INDENT);
        // Outer grid: banner in row 0 with a larger gap below, form in row 1 indented on both
        // sides.
        add(headerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.LARGE_VERTICAL_GAP, 0), 0, 0));
        add(formPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, formInsets, 0, 0));
        // Builds progressPanel, which getSouthComponent hands to the dialog.
        initSubscribeButton();
        
        entryField.setEditable(true);
        // Credentials stay hidden until setMessage, so at first the user only picks the
        // entry point.
        emailLabel.setVisible(false);
        emailField.setVisible(false);
        passwordLabel.setVisible(false);
        passwordField.setVisible(false);
        rememberCheckBox.setVisible(false);

        // Runs besides ProxyPanel's own listener, so the dialog resizes whenever the proxy fields
        // appear or disappear.
        proxyPanel.addToggleListener(new LayoutToggleListener(this));
    }

    /** The dialog the panel is shown in. */
    public LoginDialog getSettingsModel() {
        // Same object as getContext.
        return getContext();
    }

    /** The forgotten server's cleared settings, shown again. */
    public void loadServerInfo(ServerInfo info) {
        // Delegates to the current controller together with the dialog's server info.
        controller.loadSettings(info, context.getServerInfo());
    }

    public LoginDialog getContext() {
        return context;
    }

    /**
     * Creates the SCM provider for this panel, initializes it and refreshes
     * the dialog layout.
     */
    private void initController() {
        // Each call replaces the previous provider; onShown calls this again.
        controller = new VPositoryPanel(this);
        controller.initialize();
        context.refreshLayout();
    }

    /**
     * Refreshes position and size of dialog components.
     */
    final void refreshLayout() {
        // This panel is laid out first so the dialog works from its updated sizes.
        doLayout();
        context.refreshLayout();
    }

    private void initSubscribeButton() {
        subscribeButton = new JButton(
                LanguageManager.getInstance().translate("Subscribe to VPository..."));
        subscribeButton.setMnemonic('s');
        subscribeButton.addActionListener(new SubscribeListener(this));

        progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        progressBar.setString(
                LanguageManager.getInstance().translate("Getting information..."));
        progressBar.setStringPainted(true);

        progressPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        progressPanel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();
        // One constraints object is shared: setConstraints stores a copy, so the button gets
        // weightx 1 anchored west without fill, and the progress bar the same plus horizontal
        // fill.
        constraints.weightx = 1;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(subscribeButton, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(progressBar, constraints);
        progressPanel.add(subscribeButton);
        progressPanel.add(progressBar);
        // The bar starts hidden; only the button shows at first.
        progressBar.setVisible(false);
        // Edition 1 never shows the subscribe button.
        if(ProductEdition.edition == 1) {
            subscribeButton.setVisible(false);
        }
    }
    
    private boolean isLocalServer() {
        // True only when AppPaths finds the named file and it exists on disk.
        File file = AppPaths.findFile("vpupdate.lunar.space", false);
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }
    
    protected void onSubscribe() {
        // SubscribeDialog gets the window root and server info; a null change means there is
        // nothing to apply.
        ModuleChange change = SubscribeDialog.showDialog(SwingUtilities.getRoot(this), context.getServerInfo());
        if (change != null) {
            // A returned change goes through the dialog's login-result path, first the before
            // call, then the after call.
            context.beforeLoginResult();
            context.afterLoginResult(change, true);
        }
    }
    
    private boolean fetchSubscription() {
        // Without a pending query no request is made.
        if (this.subscribeQuery == null) {
            return false;
        }
        
        try {
            String url;
            // The local marker file switches the request to plain HTTP; otherwise HTTPS is used.
            if (isLocalServer()) {
                url = "http://www.vpository.com/subscribe/?query=" + this.subscribeQuery;
            } else {
                url = "https://www.vpository.com/subscribe/?query=" + this.subscribeQuery;
            }
            
            HttpResponse response = HttpClient.get(url, null, null);
            // A failed response ends the lookup with false and leaves the query set.
            if (!response.isSuccess()) {
                return false;
            }
            
            InputStream stream = response.getInputStream();
            try {
                XmlDocument2 document = new XmlDocument2();
                document.load(stream);
                XmlElement root = document.getDocument().getRootElement();
                // The root element's domain and email values are read; email may be null and is
                // passed on as is.
                String domain = root.getValue("domain");
                String email = root.getValue("email");
                if (domain != null) {
                    // Field updates go through invokeLater so Swing components change on the event
                    // thread.
                    SwingUtilities.invokeLater(new FillFieldsTask(this, domain, email));
                }
                // Cleared after any parsed response, so later calls return false at once; the
                // result is true only if a domain came back.
                this.subscribeQuery = null;
                document.dispose();
                return (domain != null);
            }
            finally {
                // Closes the stream even when parsing throws.
                stream.close();
            }
        }
        catch (Exception ex) {
            // Any failure, including parsing, is logged and reported as false.
            Logger.logError(ex);
            return false;
        }
    }

    public JTextField getEntryField() {
        return entryField;
    }

    public JLabel getEmailLabel() {
        return emailLabel;
    }
    
    public JTextField getEmailField() {
        return emailField;
    }

    public JLabel getPasswordLabel() {
        return passwordLabel;
    }
    
    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public JCheckBox getRememberCheckBox() {
        return rememberCheckBox;
    }

    public Component getProxyPanel() {
        return proxyPanel;
    }

    /**
     * Proxy getters reach through to the ProxyPanel built in initComponents.
     */
    public JCheckBox getProxyCheckBox() {
        return proxyPanel.getProxyCheckBox();
    }

    public JTextField getProxyHostField() {
        return proxyPanel.getHostField();
    }

    public JTextField getProxyPortField() {
        return proxyPanel.getPortField();
    }

    public JTextField getProxyLoginField() {
        return proxyPanel.getLoginField();
    }

    public JTextField getProxyPasswordField() {
        return proxyPanel.getPasswordField();
    }

    @Override
    public Component getNorthComponent() {
        // The whole panel is the north component; progressPanel with the subscribe button is the
        // south one.
        return this;
    }

    @Override
    public Component getSouthComponent() {
        return progressPanel;
    }

    @Override
    public void onShown() {
        // A fresh provider is created and initialized each time the panel is shown, then released.
        initController();
        controller.release();
    }

    @Override
    public int getLoginFlags() {
        // Login flags are the provider's type id.
        return controller.getTypeId();
    }

    @Override
    public VcsModule getRepositoryInfo() {
        ScmProvider provider = controller;
        // Builds a new settings object from the provider and fills it with the mapping loadAccount
        // reads: email as name, password as path, remember as enabled.
        VcsModule account = provider.createSettings();
        // The email is trimmed, the password kept exactly as typed.
        String email = emailField.getText().trim();
        String password = new String(passwordField.getPassword());
        boolean selected = rememberCheckBox.isSelected();
        
        account.setName(email);
        account.setPath(password);
        account.setEnabled(selected);

        //support debug url
        if (Logger.isDebugEnabled() && isDebugUrl(getEntryField().getText()) && (provider instanceof VpositoryProvider)) {
            // With debug logging on, a debug-style entry text and a VpositoryProvider, the entry
            // text is saved with the account; otherwise the provider saves the account alone.
            VpositoryProvider vprovider = (VpositoryProvider) provider;
            vprovider.saveDebugSettings(account, getEntryField().getText());
        } else {
            provider.saveSettings(account);
        }

        return account;
    }

    @Override
    public void handleResult(ModuleChange subscription) {
        if (!controller.supports(subscription)) {
        }
        
        // The dialog's forget-server action is shown after every result.
        context.showForgetButtonAction();
    }

    private static boolean isDebugUrl(String s) {
        // All three tests must hold: plain http, a host under the debug suffix and the
        // /vpteamwork/ path, the form FillFieldsTask builds; a null argument would throw, so
        // loadAccount checks first.
        if (s.startsWith("http://") && s.endsWith("/vpteamwork/") && s.contains(".staging.example")) {
            return true;
        }

        return false;
    }
    
    @Override
    public void setMessage(String message) {
        // Hides the banner to make room for the message label.
        headerPanel.setVisible(false);
        
        JLabel messageLabel = new JLabel(message);
        // Bold 18-point font, passed through UiScale for display scaling.
        messageLabel.setFont(UiScale.getInstance().scaleFont(messageLabel.getFont().deriveFont(Font.BOLD, 18.0f)));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        // A new pane on each call; showStatus writes into the latest one.
        messagePane = new JTextPane();
        messagePane.setOpaque(false);
        messagePane.setEditable(false);
        // Lets the pane use the component's font and foreground colour for styled text.
        messagePane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
        // Links in status text open through HyperlinkOpener.
        messagePane.addHyperlinkListener(new HyperlinkOpener(this));
        getContext().setMessageComponents(messageLabel, messagePane);
        
        // The entry field becomes a read-only, borderless label: width is measured from its text
        // in its own font, columns set to 0 so the explicit preferred size decides, background
        // taken from the message label.
        entryField.setEditable(false);
        int stringWidth = getGraphics().getFontMetrics(entryField.getFont()).stringWidth(entryField.getText());
        entryField.setColumns(0);
        entryField.setBackground(messageLabel.getBackground());
        entryField.setPreferredSize(new Dimension(stringWidth, entryField.getPreferredSize().height));
        entryField.setBorder(null);
        
        emailLabel.setVisible(true);
        emailField.setVisible(true);
        // Focus moves to the email, the first field the user now fills.
        emailField.requestFocusInWindow();
        passwordLabel.setVisible(true);
        passwordField.setVisible(true);
        rememberCheckBox.setVisible(true);
        // Subscribing and forgetting the server are hidden while credentials are asked for.
        subscribeButton.setVisible(false);
        context.getForgetServerButton().setVisible(false);
        
        // Revalidates first, then the dialog lays out around the new components.
        revalidate();
        context.refreshLayout();
    }
    
    @Override
    public boolean showStatus(String html, Color textColor) {
        JTextPane pane = messagePane;
        // False tells the caller the text was not shown.
        if (pane == null) {
            return false;
        }
        if (textColor == null) {
            // A null colour falls back to the look and feel's label foreground.
            textColor = UIManager.getColor("Label.foreground");
        }
        pane.setForeground(textColor);
        // The disabled text colour is set as well so the text keeps its colour if the pane is
        // disabled.
        pane.setDisabledTextColor(textColor);
        
        // The stored repository decides which server-specific links can be built.
        VcsModule account = context.getRepository();
        
        // Known messages are matched exactly; this one is shown as plain text.
        if ("Your evaluation of Visual Paradigm is expired. Please consider purchasing a license from our online shop.".equals(html)) {
            pane.setContentType("text/plain");
            pane.setText(html);
        }
        else if ("The version of Teamwork Server is different from the client application. Please contact the server administrator for assistance.".equals(html)
                && (account instanceof ServerInfo) && ((ServerInfo) account).getMode() == ServerType.VPository) {
            // Version mismatch on the hosted server type: HTML with two links to a support URL
            // prefilled with the licensed user's name and email and a body naming the account's
            // address.
            pane.setContentType("text/html");
            String subject = "VPository Upgrade Request";
            String bodyText = "Dear VP Support,\n\n" + "Please upgrade VPository https://" + ((ServerInfo) account).getAccountName() + ".vpository.com to new version.\n" + "\n" + "Best regards,\n" + LicenseManager.getInstance().getUserName();
            String url = SupportUrls.buildSupportUrl(LicenseManager.getInstance().getUserName(), LicenseManager.getInstance().getUserEmail(), subject, bodyText);
            String text = "The version of VPository you using is different from your client application. Please contact <a href=\"" + url + "\">Support Team</a> to upgrade the VPository for you.<br><br><a href=\"" + url + "\">Send Upgrade Request to Support Team</a>";
            pane.setText(text);
        }
        else if ("The version of VPository you using is newer then your client application. Please login to Admin Repository to upgrade the VPository.".equals(html) 
                && (account instanceof ServerInfo) && ((ServerInfo) account).getMode() == ServerType.VPository) {
            // The incoming text is swapped for reworded text, then "Admin Repository" becomes a
            // link to the admin page on the account's host.
            html = "The version of VPository is different from the client application. Please login to Admin Repository to upgrade the VPository.";
            pane.setContentType("text/html");
            String url = "https://" + ((ServerInfo) account).getAccountName() + ".vpository.com/admin.jsp";
            String text = html.replaceAll("Admin Repository", "<a href=\"" + url + "\">Admin Repository</a>");
            pane.setText(text);
        }
        else if (html != null && html.matches("The version of VPository you using is newer then your client application. Please upgrade your client application to version %vpository_version% to continue using VPository. Please contact Support Team if you have any questions about upgrade your software to newer version.".replaceAll("%vpository_version%", "\\\\d+.\\\\d"))
                && (account instanceof ServerInfo) && ((ServerInfo) account).getMode() == ServerType.VPository) {
            // The pattern is the message with its version placeholder replaced by \d+.\d, and
            // matches must cover the whole text; e.g. version 16.3 fits, 16.12 does not, since one
            // digit follows the separator.
            pane.setContentType("text/html");
            String url = SupportUrls.buildSupportUrl(LicenseManager.getInstance().getUserName(), LicenseManager.getInstance().getUserEmail(), SupportInquiryMessages.getInstance().supportInquiry.getSubject(), SupportInquiryMessages.getInstance().supportInquiry.getBody("https://" + ((ServerInfo) account).getAccountName() + ".vpository.com", LicenseManager.getInstance().getUserName()));
            // "Support Team" in the text becomes a link and a separate send link is appended.
            String text = html.replaceAll("Support Team", "<a href=\"" + url + "\">Support Team</a>") + "<br><br><a href=\"" + url + "\">Send Upgrade Inquiry to Support Team</a>";
            pane.setText(text);
        }
        else {
            // Any other message, or one whose account is not of the hosted type, is shown as plain
            // text.
            pane.setContentType("text/plain");
            pane.setText(html);
        }
        
        // Height is measured by sizing the pane and its root view to the message width with
        // unbounded height so text wraps; the preferred vertical span plus 5 becomes the height,
        // e.g. 42 gives 47.
        pane.setSize(context.getMessageWidth(), Integer.MAX_VALUE);
        View rootView = pane.getUI().getRootView(pane);
        rootView.setSize(context.getMessageWidth(), Integer.MAX_VALUE);
        int prefferedHeight = ((int) rootView.getPreferredSpan(View.Y_AXIS)) + 5;
        pane.setPreferredSize(new Dimension(context.getMessageWidth(), prefferedHeight));
        context.refreshLayout();
        return true;
    }
}
