/*
 * Login dialog that lets the user pick a connection kind, enter a user name and password, and
 * connect through the TeamworkManager. The mode passed in decides which ConnectionPage objects
 * exist. The selected page supplies its own fields, which are swapped into a panel above or below
 * the shared credential rows. ServerSelectionListener reacts to combo changes by calling
 * setCurrentPage, showStatusMessage and resizeAndRefresh. attemptLogin builds a fresh account of
 * the page's type, lets the page save into it and closes the dialog with result 0 on success,
 * while cancel or close ends with result 2.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.net.URLEncoder;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.i18n.LanguageManager;
import app.location.BranchRef;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.remote.RevisionItem;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import help.ui.HelpManager;
import app.util.Logger;
import app.util.UiScale;
import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.merge.ChangesetInfo;
import v.nodes2.LinkInfo;

@Deprecated
public class LoginDialog extends BaseDialog {

    /**
     * Default user name label, used whenever the current page gives no help text.
     */
    private static final String USER_NAME_LABEL = "User name: ";
    private final TeamworkManager factory;
    ProjectComboBox2 serverSelector;
    private JLabel serverLabel;
    private JTextField userNameField;
    protected JPasswordField passwordField;
    /**
     * One of the MODE_ constants below; createPages and updateLayout read it.
     */
    private int mode;
    public static final int MODE_FULL = 1;
    public static final int MODE_BASIC = 2;
    public static final int MODE_SIMPLE = 3;
    /**
     * Pages offered in the server combo, built by createPages; the first entry is the page
     * applyParameters shows first.
     */
    private ConnectionPage[] pages;
    protected ConnectionPage currentPage;
    /**
     * Pending subscription lookup text; fetchSubscription uses it and clears it after a 200 reply,
     * and any server selection change discards it.
     */
    String domainQuery = null;
    WindowAdapter windowListener;
    private VcsModule account;
    private javax.swing.JPanel primaryPanel;
    private javax.swing.JPanel secondaryPanel;
    private javax.swing.JPanel checkboxLeftPanel;
    private javax.swing.JPanel checkboxRightPanel;
    private javax.swing.JLabel passwordLabel;
    private javax.swing.JLabel userNameLabel;
    private javax.swing.JCheckBox rememberPasswordCheckBox;
    JButton subscribeButton;

    /**
     * updateLayout and loadFromAccount dereference passwordField, pages and serverSelector, which
     * only applyParameters and createFormPanel set, so both must have run by the time the super
     * call returns. The closing resize is queued so it runs after the current event work.
     */
    public LoginDialog(VcsModule abstractAccount, int loginMode, TeamworkManager actionFactory) {
        super(LanguageManager.getInstance().translate("Login"), "", HelpManager.useOnlineHelp() ?
                new DialogButton[]{OK_BUTTON, CANCEL_BUTTON, HELP_BUTTON} : new DialogButton[]{OK_BUTTON, CANCEL_BUTTON}, new Object[]{abstractAccount, loginMode});
        factory = actionFactory;
        updateLayout();
        loadFromAccount();
        showStatusMessage();
        updatePageComponents();
        SwingUtilities.invokeLater(new LoginDialogResizer(this));
    }

    /**
     * Hands the visible labels to the page, with the server label first when it exists; skipped
     * until createFormPanel has made the labels.
     */
    private void updatePageComponents() {
        if (userNameLabel != null) {
            JComponent labels[];
            if (serverLabel == null) {
                labels = new JComponent[]{passwordLabel, userNameLabel};
            } else {
                labels = new JComponent[]{serverLabel, passwordLabel, userNameLabel};
            }
            currentPage.setLabels(labels);
        }
    }

    @Override
    protected void applyParameters(Object eObjects[]) {
        // The array is the one passed in the constructor's super call: index 0 is the account,
        // index 1 the boxed mode.
        account = (VcsModule) eObjects[0];
        mode = ((Integer) eObjects[1]).intValue();
        createPages();
        // pages[0] is the first page of the mode, e.g. the standalone server page in full or basic
        // mode and the Subversion page otherwise.
        setCurrentPage(pages[0]);
    }

    public void updateLayout() {
        configureDialog();
        addServerListener();
        passwordField.setPreferredSize(userNameField.getPreferredSize());
        // Basic mode skips the edition check, so its page fields keep their current enabled state.
        if (mode == MODE_FULL || mode == MODE_SIMPLE) {
            if (!EditionFeatures.isFeatureAvailable(currentPage.getId()))
                currentPage.setFieldsEnabled(false);
        }
    }

    void setCurrentPage(ConnectionPage eServerPage) {
        currentPage = eServerPage;
        // The null checks let this run from applyParameters, before createFormPanel has built the
        // panels. Default pages go into primaryPanel, which sits above the user name row; others
        // go into secondaryPanel, below the password row.
        if (primaryPanel != null) {
            primaryPanel.removeAll();
            secondaryPanel.removeAll();
            Component component = currentPage.getComponent();
            if (component != null)
                if (currentPage.isDefault()) {
                    primaryPanel.add(component);
                } else {
                    secondaryPanel.add(component);
                }
        }
        if (checkboxRightPanel != null) {
            checkboxRightPanel.removeAll();
        }
        // Both checkbox panels are cleared first and then refilled together, because
        // addExtraComponents writes to both.
        if (checkboxLeftPanel != null) {
            checkboxLeftPanel.removeAll();
            addExtraComponents(currentPage.getSwingComponents());
        }
        updateUserNameLabel();
        updatePageComponents();
    }

    private void updateUserNameLabel() {
        if (userNameLabel != null) {
            String label = currentPage.getHelpText();
            if (label == null) {
                label = USER_NAME_LABEL;
            }
            userNameLabel.setText(LanguageManager.getInstance().translate(label));
        }
    }

    /**
     * The first extra component sits beside the remember-password checkbox and the rest go into
     * the right panel; e.g. the web server page's pair puts the proxy checkbox left and the
     * account-name row right. A null array leaves both panels empty.
     */
    private void addExtraComponents(Component[] components) {
        if (components != null) {
            int length = components.length;
            if (length >= 1)
                checkboxLeftPanel.add(components[0]);
            for (int i = 1; i < length; i++) {
                Component component = components[i];
                checkboxRightPanel.add(component);
            }
        }
    }

    private void createPages() {
        // Full mode offers seven pages, basic mode the three teamwork server pages, and any other
        // value, MODE_SIMPLE included, the four version-control pages.
        if (mode == MODE_FULL) {
            pages = new ConnectionPage[]{new StandaloneServerConfigPanel(this),
                    new TeamworkWebServerPage(this), new VPositoryConfigPanel(this),
                    new SubversionConfigPanel(this), new CvsConnectionPanel(this),
                    new PerforceConfigPanel(this), new ClearCaseConfigPanel(this)};
        } else if (mode == MODE_BASIC) {
            pages = new ConnectionPage[]{new StandaloneServerConfigPanel(this),
                    new TeamworkWebServerPage(this), new VPositoryConfigPanel(this)};
        } else {
            pages = new ConnectionPage[]{new SubversionConfigPanel(this), new CvsConnectionPanel(this),
                    new PerforceConfigPanel(this), new ClearCaseConfigPanel(this)};
        }
    }

    private void addServerListener() {
        serverSelector.addItemListener(new ServerSelectionListener(this));
    }

    /**
     * An available page shows its validation prompt in blue; an unavailable one shows the edition
     * message in red, or leaves the status untouched when that message is null.
     */
    final void showStatusMessage() {
        ConnectionPage currentPageCopy = currentPage;
        boolean enabled = EditionFeatures.isFeatureAvailable(currentPage.getId());
        String msg = null;
        if (enabled) {
            msg = currentPageCopy.getValidationMessage();
            showStatus(LanguageManager.getInstance().translate(msg), Color.BLUE);
        } else {
            msg = EditionFeatures.getUnavailableMessage(currentPageCopy.getId());
            if (msg != null) {
                showStatus(LanguageManager.getInstance().translate(msg), Color.RED);
            }
        }
    }

    void setFieldsEnabled(boolean enabled) {
        userNameField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        rememberPasswordCheckBox.setEnabled(enabled);
    }

    /**
     * Hides or shows the shared credential fields and their labels together;
     * ServerSelectionListener calls it with the selected page's isOptional result.
     */
    void setFieldsVisible(boolean visible) {
        userNameField.setVisible(visible);
        passwordField.setVisible(visible);
        rememberPasswordCheckBox.setVisible(visible);
        userNameLabel.setVisible(visible);
        passwordLabel.setVisible(visible);
    }

    /**
     * The account's enabled flag stands for remember-password and its path holds the password,
     * matching how attemptLogin writes them back.
     */
    private void loadFromAccount() {
        boolean enabled = account.isEnabled();
        rememberPasswordCheckBox.setSelected(enabled);
        userNameField.setText(account.getName());
        // With a remembered password, or no user name yet, focus goes to the user name; otherwise
        // the password field gets focus on a later event-queue pass.
        if (enabled || userNameField.getText().length() == 0) {
            passwordField.setText(account.getPath());
            userNameField.selectAll();
            userNameField.requestFocus();
        } else {
            SwingUtilities.invokeLater(new PasswordFocusTask2(this));
        }
        int length = pages.length;
        int i = getAccountType(account);
        ConnectionPage currentServer = null;
        // Every page loads from the account, and a page whose id equals the account type becomes
        // the selection; if several match, the last one wins, and with none the selector receives
        // null.
        for (int offset = 0; offset < length; offset++) {
            pages[offset].loadFrom(account, factory);
            if (i == pages[offset].getId()) {
                boolean matches = false;
                // Id 0 is shared by the server pages, so a ServerInfo account also needs its mode
                // to equal the page's repository selector; a null mode counts as Standalone.
                if (pages[offset].getId() == 0) {
                    if (account instanceof ServerInfo) {
                        ServerType selectedMode = ((ServerInfo) account).getMode();
                        if (selectedMode == null) {
                            selectedMode = ServerType.Standalone;
                        }
                        if (selectedMode.equals(((AbstractUserItem) pages[offset]).getRepoSelector())) {
                            matches = true;
                        }
                    }
                } else {
                    matches = true;
                }
                if (matches) {
                    currentServer = pages[offset];
                }
            }
        }
        if (serverSelector != null) {
            serverSelector.setSelected(currentServer);
        }
    }

    public static int resolveType(VcsModule account) {
        return getAccountType(account);
    }

    /**
     * Maps the account class to a page id: BranchRef 4, ChangesetInfo 2, RevisionItem 3,
     * ServerInfo 0, LinkInfo 1, anything else -1. createAccount maps the ids back to classes.
     */
    public static int getAccountType(VcsModule account) {
        int accountType;
        if (account instanceof BranchRef) {
            accountType = 4;
        } else if (account instanceof ChangesetInfo) {
            accountType = 2;
        } else if (account instanceof RevisionItem) {
            accountType = 3;
        } else if (account instanceof ServerInfo) {
            accountType = 0;
        } else if (account instanceof LinkInfo) {
            accountType = 1;
        } else {
            accountType = -1;
        }
        return accountType;
    }

    private void configureDialog() {
        setMessageRows(4);
        String title = LanguageManager.getInstance().translate("Login to the Teamwork Server");
        setHeaderText(title);
        setHeaderVisible(true);
    }

    @Override
    public void onDisplay() {
        super.onDisplay();
        packDialog();
    }

    public Component createContentPanel() {
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBorder(UiScale.getInstance().createEmptyBorder(0, 0, -4, 0));
        contentPanel.add("Center", createInnerPanel());
        return contentPanel;
    }

    private Component createInnerPanel() {
        JPanel innerPanel = new JPanel();
        innerPanel.setBorder(UiScale.getInstance().createEmptyBorder(6, 6, 0, 6));
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add("Center", createFormPanel());
        return innerPanel;
    }

    /**
     * Builds the vertical form: server row, default-page panel, user name row, password row,
     * non-default-page panel, remember-password panel, then glue that takes spare height. Needs
     * pages and currentPage from applyParameters.
     */
    public Component createFormPanel() {
        LanguageManager languageManager = LanguageManager.getInstance();
        JPanel formPanel = new JPanel();
        JLabel passwordLabel = null;

        serverSelector = createServerSelector();
        JLabel serverLabel = new JLabel(languageManager.translate("Server: "));
        serverLabel.setDisplayedMnemonic('S');
        serverLabel.setLabelFor(serverSelector);
        this.serverLabel = serverLabel;

        userNameField = new JTextField();
        passwordField = new JPasswordField();
        JLabel userNameLabel = new JLabel(languageManager.translate(USER_NAME_LABEL));
        userNameLabel.setDisplayedMnemonic('U');
        userNameLabel.setLabelFor(userNameField);
        passwordLabel = new JLabel(languageManager.translate("Password: "));
        passwordLabel.setDisplayedMnemonic('P');
        passwordLabel.setLabelFor(passwordField);
        this.passwordLabel = passwordLabel;
        this.userNameLabel = userNameLabel;
        // Runs after the label fields are set, so the label already shows the current page's help
        // text.
        updateUserNameLabel();
        primaryPanel = new JPanel(new BorderLayout(0, 0));
        secondaryPanel = new JPanel(new BorderLayout(0, 0));

        // build every page's components up front
        int length = pages.length;
        for (int i = 0; i < length; i++) {
            ConnectionPage connectionPage = pages[i];
            Component component = connectionPage.getComponent();
            Component[] components = connectionPage.getSwingComponents();
        }

        // Same placement rule as setCurrentPage, applied to the first page.
        Component panel = currentPage.getComponent();
        if (panel != null)
            if (currentPage.isDefault()) {
                primaryPanel.add(panel);
            } else {
                secondaryPanel.add(panel);
            }
        Component rememberPasswordPanel = createRememberPanel();
        formPanel.setLayout(new BoxLayout(formPanel, BoxLayout.Y_AXIS));
        formPanel.add(createRow(serverLabel, serverSelector));
        formPanel.add(primaryPanel);
        formPanel.add(createRow(userNameLabel, userNameField));
        formPanel.add(createRow(passwordLabel, passwordField));
        formPanel.add(secondaryPanel);
        formPanel.add(rememberPasswordPanel);
        formPanel.add(Box.createGlue());
        return formPanel;
    }

    /**
     * Label on the left, field taking the remaining width, and a 2-pixel strut below as row
     * spacing.
     */
    private Component createRow(JLabel label, JComponent component) {
        JPanel row = new JPanel(new BorderLayout(3, 0));
        row.add(label, BorderLayout.WEST);
        row.add(component, BorderLayout.CENTER);
        row.add(Box.createVerticalStrut(2), BorderLayout.SOUTH);
        return row;
    }

    private ProjectComboBox2 createServerSelector() {
        ProjectComboBox2 selector = new ProjectComboBox2(this, pages);
        // Minimum pinned to preferred so the vertical BoxLayout cannot squeeze the combo.
        selector.setMinimumSize(selector.getPreferredSize());
        return selector;
    }

    private Component createRememberPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // Caps the height at 26 so the BoxLayout does not stretch this row vertically; 2000 only
        // bounds the width loosely.
        panel.setMaximumSize(new Dimension(2000, 26));
        panel.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));
        JPanel columnPanel = new JPanel();
        columnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        rememberPasswordCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Remember password"));
        rememberPasswordCheckBox.setMnemonic('r');
        columnPanel.add(rememberPasswordCheckBox);
        // Selected by default; loadFromAccount then replaces this with the account's flag.
        rememberPasswordCheckBox.setSelected(true);
        checkboxLeftPanel = new JPanel(new BorderLayout());
        checkboxRightPanel = new JPanel(new BorderLayout());
        Component[] components = currentPage.getSwingComponents();
        if (components != null)
            addExtraComponents(components);
        columnPanel.add(checkboxLeftPanel);
        panel.add("West", columnPanel);
        panel.add("North", checkboxRightPanel);
        // isRememberVisible is the hook a subclass can override to hide the checkbox.
        rememberPasswordCheckBox.setVisible(isRememberVisible());
        return panel;
    }

    protected Component createButtonPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        subscribeButton = new JButton("Subscribe New Repository");
        // Hidden until ServerSelectionListener selects the VPository page.
        subscribeButton.setVisible(false);
        subscribeButton.addActionListener(new SubscribeAction(this));
        mainPanel.add("East", subscribeButton);
        return mainPanel;
    }

    protected void fetchSubscription() {
        // Runs only when a query is pending and the VPository page is current; otherwise it does
        // nothing.
        if (domainQuery == null) {
            return;
        }
        if (currentPage instanceof VPositoryConfigPanel) {
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet("https://www.repository-service.example/subscribe/?query="
                        + URLEncoder.encode(domainQuery, "UTF-8"));
                HttpResponse response = client.execute(get);
                // Only a 200 reply is parsed; the root element's domain and email values carry the
                // result.
                if (response.getStatusLine().getStatusCode() == 200) {
                    XmlDocument2 xml = new XmlDocument2();
                    xml.load(response.getEntity().getContent());
                    XmlElement subscription = xml.getDocument().getRootElement();
                    String domain = subscription.getValue("domain");
                    String email = subscription.getValue("email");
                    if (domain != null) {
                        // A domain inside the service's own zone yields its first label as the
                        // entry point, e.g. a domain made of acme followed by the zone suffix
                        // gives acme.
                        if (domain.endsWith(".repository-service.example")) {
                            String domains[] = domain.split("\\.");
                            ((VPositoryConfigPanel) currentPage).setEntryPoint(domains[0]);
                        } else if (Logger.isDebugMode()) {
                            ConnectionPage pages[] = serverSelector.getItems();
                            for (int i = 0; i < pages.length; i++) {
                                if (pages[i] instanceof StandaloneServerConfigPanel) {
                                    serverSelector.setSelected(pages[i]);
                                    ((StandaloneServerConfigPanel) pages[i]).setHostAndPort(domain, "80");
                                    break;
                                }
                            }
                        }

                        // The returned email fills the user name, leaving the password as the next
                        // field to type.
                        userNameField.setText(email);
                        passwordField.requestFocus();
                    }
                    // Cleared only after a 200 reply, so an exception or any other status leaves
                    // the query pending.
                    domainQuery = null;
                    xml.close();
                }
            } catch (Exception e) {
                Logger.logError(e);
            } finally {
                // The HTTP client's connections are released on every path, errors included.
                client.getConnectionManager().shutdown();
            }
        }
    }

    protected boolean isRememberVisible() {
        return true;
    }

    /**
     * Keeps the current preferred width but sets the height to the minimum, repacks, then passes
     * the top edge from before packing and the bottom edge from after it to adjustBounds.
     */
    public void resizeAndRefresh() {
        setPreferredSize(new Dimension(
                getPreferredSize().width,
                getMinimumSize().height));
        final int top = getTopEdge();
        packDialog();
        final int bottom = getBottomEdge();
        adjustBounds(top, bottom);
    }

    public void showStatus(final String statusMessage, final Color color) {
        final JTextComponent statusField = getStatusField();
        // The height before the new text is kept and handed to ResizeTask, which runs later on the
        // event queue.
        final int originalHeight = statusField.getHeight();
        statusField.setDisabledTextColor(color);
        setStatusText(statusMessage);
        SwingUtilities.invokeLater(new ResizeTask(this, originalHeight));
    }

    public String getUserName() {
        return userNameField.getText().trim();
    }

    /**
     * Does nothing when the page's feature is unavailable in this edition.
     */
    private void attemptLogin() {
        int accountType = currentPage.getId();
        if (!EditionFeatures.isFeatureAvailable(accountType)) {
            return;
        }
        String userName = userNameField.getText().trim();
        String password = new String(passwordField.getPassword());
        boolean remember = rememberPasswordCheckBox.isSelected();
        // A new account of the page's type starts with the old name and path, which the form
        // values below then replace.
        account = createAccount(accountType);
        account.setName(userName);
        account.setPath(password);
        account.setEnabled(remember);
        currentPage.saveTo(account);
        if (account instanceof ServerInfo) {
            ServerInfo ai = (ServerInfo) account;
            // A standalone server whose host names the hosted repository service prompts a switch;
            // Yes selects the VPository page and returns without connecting, No goes on with the
            // standalone login.
            if (ai.getMode() == ServerType.Standalone && ai.getHost().indexOf("repository-service.example") >= 0) {
                if (Dialogs.showConfirm(SwingUtilities.getRoot(this),
                        LanguageManager.getInstance().translate("Are you want to connect to VPository instead of Standalone Server?"),
                        LanguageManager.getInstance().translate("Login"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    for (ConnectionPage ep : pages) {
                        if (ep instanceof VPositoryConfigPanel) {
                            serverSelector.setSelected(ep);
                            break;
                        }
                    }
                    return;
                }
            }
        }

        ModuleChange loginEvent = factory.connectServer(account, SwingUtilities.getRoot(this));
        // Success needs a non-null event that is source based; the dialog then closes with result
        // 0.
        if ((loginEvent != null) && loginEvent.isSourceBased()) {
            Logger.log(" Success ");
            setResult(0);
            closeDialog();
        } else {
            String message = "Login fail.";
            if (loginEvent != null) {
                message = loginEvent.getLabel();
            }
            // A page that does not accept the failure event gets focus moved to the password; the
            // web server page never accepts, so it refocuses every time.
            if (!currentPage.accepts(loginEvent)) {
                focusPassword();
            }
            showStatus(message, Color.RED);
        }
    }

    /**
     * Id -1 or any other unknown id reuses the current account object itself, so the name and path
     * copies leave it unchanged.
     */
    private VcsModule createAccount(int accountType) {
        VcsModule newAccount;
        if (accountType == 4)
            newAccount = new BranchRef();
        else if (accountType == 2)
            newAccount = new ChangesetInfo();
        else if (accountType == 3)
            newAccount = new RevisionItem();
        else if (accountType == 1)
            newAccount = new LinkInfo();
        else if (accountType == 0)
            newAccount = new ServerInfo();
        else
            newAccount = account;
        newAccount.setName(account.getName());
        newAccount.setPath(account.getPath());
        return newAccount;
    }

    /**
     * Result 2 marks a cancel; onClose routes here as well.
     */
    protected void onCancel() {
        setResult(2);
        closeDialog();
    }

    private void showHelp() {
        String helpTopic = "loginTeamworkClientDialog";
        HelpManager.open(helpTopic, this);
    }

    public boolean isRememberSelected() {
        return rememberPasswordCheckBox.isSelected();
    }

    /**
     * Falls back to 0, the server page id, when no selector exists.
     */
    public int getServerTypeIndex() {
        if (serverSelector != null)
            return serverSelector.getSelected().getId();
        else
            return 0;
    }

    public void setServerEnabled(boolean enabled) {
        serverSelector.setEnabled(enabled);
    }

    public Component createMainComponent() {
        return createContentPanel();
    }

    @Override
    protected void onLogin() {
        attemptLogin();
    }

    @Override
    protected void onClose() {
        onCancel();
    }

    protected void onHelp() {
        showHelp();
    }

    public VcsModule getAccount() {
        return account;
    }

    public ConnectionPage getCurrentPage() {
        return currentPage;
    }


    public void focusUserName() {
        userNameField.selectAll();
        userNameField.requestFocus();
    }

    public void focusPassword() {
        passwordField.selectAll();
        passwordField.requestFocus();
    }

    public JTextField getUserNameField() {
        return userNameField;
    }

}
