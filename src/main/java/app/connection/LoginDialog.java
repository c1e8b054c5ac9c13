/*
 * Runs a two-step login: the first OK ("Next") checks the chosen repository and asks the server
 * for single sign-on details, and the second ("Login") signs on. The body first shows a repository
 * choice header; showPanel then swaps in one of three LoginPanelHost panels (server login,
 * settings or session), and currentPanel supplies the repository and flags each step uses.
 * pendingResult carries state between steps: null means the next OK runs performLogin, anything
 * else means it runs loginWithCredentials. Showing the server or settings panel resets it to null.
 * Messages go to the current panel when it accepts them, otherwise to the message pane, where
 * version and upgrade texts become links.
 */
package app.connection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowFocusListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.SSOInfo;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.host.HostException;
import app.host.ValidationException;
import app.dialog5.SupportUrls;
import app.message.SupportInquiryMessages;
import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import v.cfs.BrowserLauncher;
import app.license3.LicenseManager;
import app.util.Logger;
import app.util.UiScale;

/**
 * dialog for asking user to login
 */
public class LoginDialog extends BaseDialog {
    /**
     * Compared against dialogType: isDialogTypeSet is true only for MODE_PRIMARY.
     */
    public final static int MODE_PRIMARY = 1;
    public final static int MODE_SECONDARY = 2;

    /**
     * Created on first use by showServerPanel and reused afterwards; ForgetServerListener reloads
     * it only when it is non-null.
     */
    LoginPanel serverPanel;

    /**
     * Settings panel, created on first use by showVPositoryPanel.
     */
    ServerSettingsPanel vpositoryPanel;

    /**
     * Manager used for the subscriber check, sign-on, the current connection state, disconnecting
     * and saving the repository.
     */
    TeamworkManager serverInfo;

    /**
     * Repository passed in by the caller; initParameters reads it to pick the first panel, and
     * ForgetServerListener resets it.
     */
    VcsModule repository;

    private Component parentComponent;
    private int dialogType;

    private JPanel loginPanel;

    private JPanel southPanel;

    private JButton nextButton;

    private JButton googleButton;

    private JButton cancelButton;

    /**
     * Holds the panel-switch button that getButtonLeftPanel creates, or null when showForgetButton
     * is false, so every use checks for null.
     */
    private JButton forgetServerButton;
    /**
     * The "Forget This Server" button; showPanel hides it on every switch and only
     * showForgetButtonAction shows it.
     */
    JButton forgetButton;

    private RepositoryChoicePanel headerPanelView;

    /**
     * Null until the first showPanel call; attemptLogin and loginWithCredentials do nothing while
     * it is null.
     */
    private LoginPanelHost currentPanel = null;

    private static String getPromptText() {
        return LanguageManager.getInstance().translate("Please select a type of repository to login.");
    }

    /**
     * Third dialog button; it stays hidden until performLogin gets a non-SSO answer with Google
     * login enabled.
     */
    private final static DialogButton googleOption = new DialogButton("Login with Google",
            'g', null, false, false);

    private boolean showForgetButton;

    /**
     * When true, a successful subscriber login into an empty repository offers to import a
     * project; see afterLoginResult.
     */
    private boolean importProjectOnLogin;

    private LoginMode loginMode;

    public LoginDialog(TeamworkManager serverInfo, VcsModule repository,
            Component parentComponent, int dialogType, boolean showForgetButton) {
        // The shorter constructor always asks for the import offer after login.
        this(serverInfo, repository, parentComponent, dialogType, showForgetButton, true);
    }

    public LoginDialog(TeamworkManager serverInfo, VcsModule repository,
            Component parentComponent, int dialogType, boolean showForgetButton,
            boolean importProjectOnLogin) {
        // The parameter array order must match the indexes initParameters reads: manager,
        // repository, parent, type, forget flag and import flag.
        super(
                LanguageManager.getInstance().translate("Login"),
                getPromptText(),
                new DialogButton[] { OK_BUTTON, googleOption, CANCEL_BUTTON },
                new Object[] { serverInfo, repository, parentComponent, Integer.valueOf(dialogType),
                        showForgetButton, importProjectOnLogin });

        setWindowTitle(LanguageManager.getInstance().translate("Teamwork Client"));
        setOkButtonText("Next", 'n');
        nextButton = getButton(OK_BUTTON);
        googleButton = getButton(googleOption);
        // Google login is hidden until the server reports it is enabled.
        googleButton.setVisible(false);
        googleButton.addActionListener(new GoogleLoginListener(this));
        cancelButton = getButton(CANCEL_BUTTON);

        // Next stays hidden until showPanel makes it visible with a panel in place.
        nextButton.setVisible(false);
        // create login panel

        switch (loginMode) {
            case VPository:
                showServerPanel();
                break;
            case Others:
                showVPositoryPanel();
                break;
            default:
                showServerPanel();

        }

    }

    @Override
    protected void initParameters(Object[] parameters) {
        super.initParameters(parameters);
        serverInfo = (TeamworkManager) parameters[0];
        repository = (VcsModule) parameters[1];
        parentComponent = (Component) parameters[2];
        dialogType = ((Integer) parameters[3]).intValue();
        showForgetButton = (Boolean) parameters[4];
        importProjectOnLogin = (Boolean) parameters[5];
        // VPository is the default; only the cases below switch to Others.
        this.loginMode  = LoginMode.VPository;
        // Type 0 repositories are judged by their server type. Other types go through the switch
        // further down.
        if (repository != null && repository.getType() == 0) {
            if (repository instanceof ServerInfo) {
                // This local shadows the TeamworkManager field only inside this block.
                ServerInfo serverInfo = (ServerInfo) repository;
                ServerType type = serverInfo.getServerType();

                if (type == ServerType.VPository) {
                    // A VPository server keeps VPository mode whatever the license type is.
                    if (LicenseManager.getInstance().getLicenseType() != 3)
                        this.loginMode = LoginMode.VPository;

                } else if (type == ServerType.WebServer) {
                    this.loginMode = LoginMode.Others;
                } else if (type == ServerType.Standalone) {
                    // A Standalone server opens the settings panel only when a host is already
                    // filled in; a null or empty host keeps VPository mode.
                    String ip = ((ServerInfo) repository).getHost();
                    if (ip != null && ip.length() != 0) {
                        this.loginMode = LoginMode.Others;
                    }
                }
            }
        } else if (repository != null) {
            // Types 1 to 4 choose Others; any other type keeps VPository mode.
            switch (repository.getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    this.loginMode = LoginMode.Others;
                    break;
            }
        }
    }

    TeamworkManager getServerInfo() {
        return serverInfo;
    }

    VcsModule getRepository() {
        return repository;
    }

    Component getParentComponent() {
        return parentComponent;
    }

    /**
     * Each call builds a new loginPanel with the repository choice header; the header stays until
     * the first showPanel clears it.
     */
    public Component getDisplayPanel() {
        loginPanel = new JPanel();
        loginPanel.setLayout(new BorderLayout());

        headerPanelView = new RepositoryChoicePanel(this);
        loginPanel.add(headerPanelView, BorderLayout.NORTH);
        return loginPanel;
    }

    @Override
    public Component getConfirmationPanel() {
        // southPanel is the inner panel that showPanel fills; the wrapper reserves a preferred
        // size of 100 by 40 around it.
        southPanel = new JPanel(new BorderLayout());
        JPanel fullSizeSouth = new JPanel(new BorderLayout());
        fullSizeSouth.add(southPanel, BorderLayout.SOUTH);
        fullSizeSouth.setPreferredSize(new Dimension(100, 40));
        return fullSizeSouth;
    }

    @Override
    protected Component getButtonLeftPanel() {
        LanguageManager lm = LanguageManager.getInstance();
        JButton serverButton;
        // The panel-switch button exists only when showForgetButton is set, and stays hidden until
        // a panel is shown.
        if (showForgetButton) {
            serverButton = new JButton(lm.translate("Login Teamwork Server"));
            serverButton.setMnemonic('i');
            serverButton.addActionListener(new TeamworkLoginListener(this));
            // initial state
            serverButton.setVisible(false);

        } else {
            serverButton = null;
        }

        JButton forgetButton = new JButton(lm.translate("Forget This Server"));
        // register listener
        forgetButton.addActionListener(new ForgetServerListener(this));
        forgetButton.setVisible(false);

        // The switch button goes into forgetServerButton and the "Forget This Server" button into
        // forgetButton.
        forgetServerButton = serverButton;
        this.forgetButton = forgetButton;
        JPanel panel = new JPanel((new BorderLayout(0, 0)));
        if (serverButton != null) {
            panel.add(serverButton, BorderLayout.WEST);
        }
        panel.add(forgetButton, BorderLayout.EAST);
        return panel;
    }

    /**
     * @return the showForgetButton
     */
    boolean isForgetButtonShown() {
        return showForgetButton;
    }

    /**
     * switch panel between RepositoryInfo panel and VPository panel.
     * 
     */
    void switchLoginPanel() {
        // Only the server panel leads to the settings panel; any other current panel, including
        // the session panel or none, leads to the server panel.
        if (currentPanel == serverPanel) {
            showVPositoryPanel();
        } else {
            showServerPanel();
        }
    }

    /**
     * show forget button.
     * 
     */
    void showForgetButtonAction() {
        forgetButton.setVisible(true);
    }

    /**
     * Swaps the given panel in: it replaces the body and south areas, shows the switch button and
     * Next, and hides the forget button.
     */
    private void showPanel(LoginPanelHost host) {
        // removeAll also drops the repository choice header or the previous panel.
        loginPanel.removeAll();
        loginPanel.add(host.getNorthComponent(), BorderLayout.NORTH);
        southPanel.removeAll();
        Component south = host.getSouthComponent();
        if (south != null) {
            southPanel.add(south, BorderLayout.SOUTH);
        }
        if (forgetServerButton != null) {
            forgetServerButton.setVisible(true);
        }
        forgetButton.setVisible(false);
        nextButton.setVisible(true);
        // currentPanel is assigned before onShown, so any dialog call the panel makes from onShown
        // already goes to it.
        currentPanel = host;
        currentPanel.onShown();
        loginPanel.revalidate();
        loginPanel.repaint();
    }

    void showServerPanel() {
        if (serverPanel == null) {
            // The same dialog is passed as both owner and parent.
            serverPanel = new ServerLoginPanel(this, this);
        }
        showPanel(serverPanel);
        if (forgetServerButton != null) {
            forgetServerButton.setText(LanguageManager.getInstance().translate("Login Teamwork Server"));
        }
        // Clearing pendingResult makes the next OK start again with performLogin, and Next is
        // restored after a possible relabel to Login.
        pendingResult = null;
        this.nextButton.setText("Next");
        this.nextButton.setMnemonic('n');
    }

    void showSessionPanel(String username, VcsModule repository) {
        // Created once, so later calls keep the username and repository from the first call.
        if (sessionPanel == null) {
            sessionPanel = new AttributeHandler(this, username, repository);
        }
        showPanel(sessionPanel);

        // On the SSO path, login goes on without Next: FocusReturnListener sends OK when the
        // window regains focus.
        if (nextButton != null) {
            this.nextButton.setVisible(false);
        }
        if (forgetServerButton != null) {
            forgetServerButton.setVisible(false);
        }
    }

    boolean isDialogTypeSet() {
        // True only for MODE_PRIMARY; MODE_SECONDARY or any other value gives false.
        return this.dialogType == MODE_PRIMARY;
    }

    void showVPositoryPanel() {
        if (vpositoryPanel == null) {
            vpositoryPanel = new ServerSettingsPanel(this);
        }

        showPanel(vpositoryPanel);
        if (forgetServerButton != null) {
            // On the settings panel the switch button offers the way back to the server panel.
            forgetServerButton.setText(LanguageManager.getInstance().translate("Login VPository"));
        }
        // Same reset as showServerPanel: a panel switch restarts at the Next step.
        pendingResult = null;
        this.nextButton.setText("Next");
        this.nextButton.setMnemonic('n');
    }

    /** The VPository choice opens the server login panel, as VPository mode does. */
    void selectVPository() {
        showServerPanel();
    }

    /** The other repositories are chosen on the settings panel, as Others mode does. */
    void selectOtherRepository() {
        showVPositoryPanel();
    }

    public JButton getForgetServerButton() {
        return forgetServerButton;
    }

    public void setPanelContent(Component component, JComponent south) {
        // Does nothing while messageContainer is null; otherwise the given component fills the
        // center, with a 10-pixel (scaled) empty border above and below.
        if (messageContainer != null) {
            messageContainer.setBorder(UiScale.getInstance().createEmptyBorder(10, 0, 10, 0));
            messageContainer.removeAll();
            messageContainer.setLayout(new BorderLayout());
            messageContainer.add(component, BorderLayout.CENTER);

            if (south != null) {
                messageContainer.add(south, BorderLayout.SOUTH);
            }
            revalidate();
            refreshLayout();
        }
    }

    public void refreshLayout() {
        // Before the dialog is showing its sizes are not final, so the resize is queued on the
        // event thread through ResizeTask.
        if (!isShowing()) {
            // not shown yet, so resize once the event queue gets to it
            SwingUtilities.invokeLater(new ResizeTask(this));
            
        } else {
            updatePreferredHeight();
        }
    }

    final void updatePreferredHeight() {
        // Keeps the panel's preferred width and takes the first child's preferred height; for
        // example width 600 and child height 300 give 600 by 300 before repack. An empty panel is
        // left alone.
        if (loginPanel.getComponentCount() > 0) {
            Component panel = loginPanel.getComponent(0);
            Dimension dimension = loginPanel.getPreferredSize();
            loginPanel.setPreferredSize(new Dimension(dimension.width,
                    panel.getPreferredSize().height));
            repack();
        }
    }

    @Override
    protected void onCancel() {
        closeDialog();
    }

    @Override
    protected void onDispose() {
        super.onDispose();

        // Removing the SSO focus listener keeps a later focus gain from calling onOk on a disposed
        // dialog.
        if (focusListener != null) {
            SwingUtilities.getWindowAncestor(this).removeWindowFocusListener(
                    focusListener);
            focusListener = null;
        }
    }

    @Override
    protected void onOk() {
        // OK always goes through runTask, so a subclass can replace what the button does.
        runTask();
    }

    /**
     * What OK runs; a dialog that only wants the login result overrides it.
     */
    protected void runTask() {
        attemptLogin(null, null);
    }

    protected void attemptLogin(String username, String account) {
        // Without a panel there is no repository to log in with.
        if (currentPanel == null) {
            return;
        }
        // The subscriber choice comes from the current panel's flags and decides which sign-on
        // loginWithCredentials uses.
        boolean asSubscriber = serverInfo.isSubscriber(currentPanel.getLoginFlags());
        
        if (pendingResult == null) {
            //response to Next button
            try {
                // performLogin returns null after a validation dialog or a connection failure,
                // which leaves pendingResult null so the next OK checks again.
                pendingResult = performLogin();
            } catch (ValidationException e) {
                // A validation error is shown in red and pendingResult is left as it was.
                showMessage(e.getMessage(), false, Color.RED);
            }

        } else {
            //response to Login
            ModuleChange result = loginWithCredentials(asSubscriber, username, account);
            afterLoginResult(result, asSubscriber);
        }
    }

    private WindowFocusListener focusListener;

    private SSOInfo pendingResult;

    private AttributeHandler sessionPanel;

    /**
     * Validates the current panel's server fields, asks the server for SSO details, and prepares
     * either browser sign-on or the Login step.
     */
    private SSOInfo performLogin() throws ValidationException {
        VcsModule myRepository = currentPanel.getRepositoryInfo();
        SSOInfo info = null;
        // A repository that is not a ServerInfo skips validation and the server call and gets a
        // local SSOInfo below.
        if (myRepository != null && myRepository instanceof ServerInfo) {
            ServerInfo serverInfo = (ServerInfo) myRepository;
            ServerType serverType = serverInfo.getServerType();

            switch (serverType) {
                case VPository:
                    // Each server type checks its own required field; an empty one shows an error
                    // dialog and returns null.
                    if (serverInfo.getCloudEntryPoint().length() == 0) {
                        Dialogs.showMessageDialog(SwingUtilities.getRoot(this),
                                LanguageManager.getInstance().translate("Cloud entry point cannot be left empty.  Please fill in the cloud entry point in order to proceed."),
                                LanguageManager.getInstance().translate("Login"),
                                JOptionPane.ERROR_MESSAGE);
                        return null;
                    }
                    break;
                case WebServer:
                    if (serverInfo.getWebHost().length() == 0) {
                        Dialogs.showMessageDialog(SwingUtilities.getRoot(this),
                                LanguageManager.getInstance().translate("Host cannot be left empty.  Please fill in the Host in order to proceed."),
                                LanguageManager.getInstance().translate("Login"),
                                JOptionPane.ERROR_MESSAGE);
                        return null;
                    }
                    break;
                case Standalone:
                    // An empty host or an empty port both show the host message.
                    if (serverInfo.getHost().length() == 0
                            || serverInfo.getPort().length() == 0) {
                        Dialogs.showMessageDialog(SwingUtilities.getRoot(this), LanguageManager.getInstance()
                                .translate("Host cannot be left empty.  Please fill in the Host in order to proceed."),
                                LanguageManager.getInstance().translate("Login"),
                                JOptionPane.ERROR_MESSAGE);
                        return null;
                    }
                    break;
            }
            // ValidationException goes on to attemptLogin, which shows it in red; a HostException
            // is logged and becomes a null result.
            try {
                AppContext context = new AppContext(this.serverInfo);
                info = context.requestSsoInfo(myRepository);
            } catch (ValidationException e) {
                throw e;
            } catch (HostException e) {
                Logger.logException(e);
                info = null;
            }
            if (info != null) {
                if (info.isSsoRequired()) {
                    ServerInfo serverInfo2 = (ServerInfo) myRepository;
                    // The token is kept on the repository so the later sign-on can use it.
                    serverInfo2.setSsoToken(info.getToken());
                    showSessionPanel(info.getUserName(), myRepository);
                    nextButton.setVisible(false);
                    
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(
                            serverInfo2.getProtocol() == null ? "http://" : serverInfo2
                                    .getProtocol()).append(serverInfo2.getHost());
                    if (serverInfo2.getPort() != null
                            && serverInfo2.getPort().length() > 0)
                        buffer.append(":").append(serverInfo2.getPort());
                    buffer.append("/saml2/authn.jsp?token=");
                    buffer.append(info.getToken());
                    
                    BrowserLauncher.openUrl(buffer.toString(), SwingUtilities.getRoot(this));
                    
                    // attemptLogin stores the returned info as pendingResult, so the OK sent when
                    // the user returns from the browser runs the Login step.
                    final WindowFocusListener listener = new FocusReturnListener(this);
                    SwingUtilities.getWindowAncestor(this)
                            .addWindowFocusListener(listener);
                    // Kept so onDispose can remove it.
                    focusListener = listener;
                    
                } else {
                    // Without SSO the same button becomes Login for the second step.
                    nextButton.setText("Login");
                    nextButton.setMnemonic('o');
                    googleButton.setVisible(info.isGoogleLoginEnabled());
                    currentPanel.setMessage((info == null ? "" : info.getMessage()));
                    
                }
                
            } else {
                showMessage("Failed to connect server.", false, Color.RED);
            }

        } else {
            info = new SSOInfo();
            info.setSsoRequired(false);
            info.setGoogleLoginEnabled(false);
        }
        return info;
    }

    /**
     * Each of the four settings is three-state: null leaves the pane alone, true switches it on
     * and false hides it.
     */
    private void applyDiagramSettings(ServerSessionInfo settings) {
        if (settings.getShowDiagramPane() != null) {
            if (settings.getShowDiagramPane())
                ExplorerEvents.getInstance().firePaneSwitch("diagramPane");
            else
                ExplorerEvents.getInstance().fireHidePane("diagramPane");
        }
        if (settings.getShowModelPane() != null) {
            if (settings.getShowModelPane())
                ExplorerEvents.getInstance().firePaneSwitch("modelPane");
            else
                ExplorerEvents.getInstance().fireHidePane("modelPane");
        }
        if (settings.getShowClassRepository() != null) {
            if (settings.getShowClassRepository())
                ExplorerEvents.getInstance().firePaneSwitch("ClassRepository");
            else
                ExplorerEvents.getInstance().fireHidePane("ClassRepository");
        }
        if (settings.getShowLogicalView() != null) {
            if (settings.getShowLogicalView())
                ExplorerEvents.getInstance().firePaneSwitch("LogicalView");
            else
                ExplorerEvents.getInstance().fireHidePane("LogicalView");
        }
    }
    
    /**
     * Invoke sign on with settings from current panel and given username and password.
     * 
     * @param username
     *            given username, applied only when not null.
     * @param password
     *            given password.
     * @return login result
     */
    protected final ModuleChange loginWithCredentials(boolean asSubscriber, String username,
            String password) {
        // Returns null and does nothing when no panel is shown.
        if (currentPanel != null) {
            VcsModule myRepository = currentPanel.getRepositoryInfo();
            // A given username is applied only to ServerInfo repositories, and the password is set
            // with it even when null; with a null username the panel's own entries are used.
            if (username != null && myRepository instanceof ServerInfo) {
                ((ServerInfo) myRepository).setUserName(username);
                ((ServerInfo) myRepository).setPassword(password);
            }
            
            ModuleChange result;
            // Non-subscribers sign on through the manager; subscribers log in through a new
            // AppContext.
            if (!asSubscriber) {
                result = serverInfo.signOn(myRepository, SwingUtilities.getRoot(this));
            } else {
                result = new AppContext(this.serverInfo).login(myRepository, this);
            }
            
            // Success sets result 0 and closes the dialog. On failure the message is shown in red
            // (a null result reads "Login fail.") and the panel gets the result, which may be
            // null.
            if (result != null && result.isSuccess()) {
                Logger.log(" Success ");
                setResult(0);
                closeDialog();
            } else {
                String msg = result == null ? "Login fail." : result.getMessage();
                Logger.log("Login-Failed: " + msg);
                showMessage(msg, false, Color.red);
                currentPanel.handleResult(result);
            }

            return result;

        } else {
            return null;
        }
    }

    /**
     * A null color means showMessage falls back to the label foreground.
     */
    public final void showMessageNoColor(String message, boolean isExpired) {
        showMessage(message, isExpired, null);
    }

    /**
     * Show the given message and set colors.
     */
    public final void showMessage(String message, boolean isExpired, Color color) {
        // A panel whose showStatus returns true displays the message itself, and the dialog's pane
        // is left untouched.
        if (currentPanel != null && currentPanel.showStatus(message, color)) {
            //handled by current panel
            return;
        }

        //process by this dialog
        if (color == null) {
            color = UIManager.getColor("Label.foreground");
        }

        // Calling getMessageComponent first creates messagePane if needed, so the branches below
        // can use the field directly.
        getMessageComponent().setForeground(color);
        getMessageComponent().setDisabledTextColor(color);
        // The manager's current state decides whether the version messages below are about a
        // VPository server.
        VcsModule updatedModule = serverInfo.getState();
        String hasChangedMessageSameAsClientVersion = "Your evaluation of Visual Paradigm is expired. Please consider purchasing a license from our online shop.";

        final String theLastConnetcedVPositoryVersionIsDifferentFromTheCurrentClientVersion =
                "The version of Teamwork Server is different from the client application. Please contact the server administrator for assistance.";
        final String VPositoryNewerThenClient = "The version of VPository you using is newer then your client application. Please login to Admin Repository to upgrade the VPository.";
        // replaceAll puts the regex \d+.\d where the placeholder was, and matches needs the whole
        // message; "...to version 17.2 to continue..." matches, and that dot matches any
        // character.
        final String pattern = "The version of VPository you using is newer then your client application. Please upgrade your client application to version %vpository_version% to continue using VPository. Please contact Support Team if you have any questions about upgrade your software to newer version.".replaceAll(
                "%vpository_version%", "\\\\d+.\\\\d");

        // The evaluation-expired text is shown as plain text and also disconnects the manager.
        if (hasChangedMessageSameAsClientVersion.equals(message)) {
            messagePane.setContentType("text/plain");
            showMessageText(message);
            serverInfo.disconnect();
        } else if (theLastConnetcedVPositoryVersionIsDifferentFromTheCurrentClientVersion.equals(
                message) && updatedModule instanceof ServerInfo &&
                ((ServerInfo) updatedModule ).getServerType() == ServerType.VPository) {
            messagePane.setContentType("text/html");
            String support = SupportUrls.buildSupportUrl(
                    LicenseManager.getInstance().getUserName(),
                    LicenseManager.getInstance().getUserEmail(),
                    "VPository Upgrade Request",
                    "Dear Support,\n" +
                            "\n" +
                            "Please upgrade VPository https://" + ((ServerInfo) updatedModule).getCloudEntryPoint() +
                            ".vpository.com to new version.\n" +
                            "\n" +
                            "Best regards,\n" +
                            LicenseManager.getInstance().getUserName());
            final String theLastConnetcedVPositoryVersionIsDifferentFromTheCurrentClientVersionOverriden =
                    "The version of VPository you using is different from your client application. Please contact <a href=\""
                            +
                            support
                            +
                            "\">Support Team</a> to upgrade the VPository for you." +
                            "<br><br>" +
                            "<a href=\""
                            +
                            support +
                            "\">Send Upgrade Request to Support Team</a>";
            showMessageText(theLastConnetcedVPositoryVersionIsDifferentFromTheCurrentClientVersionOverriden);
        } else if (VPositoryNewerThenClient.equals(message) && updatedModule instanceof ServerInfo
                && ((ServerInfo) updatedModule).getServerType() == ServerType.VPository) {
            messagePane.setContentType("text/html");
            String virtualClientVersionIsDifferentFromRomoteVPositoryMessageOverriden = "The version of VPository is different from the client application. Please login to Admin Repository to upgrade the VPository.";
            String adminURL = "https://" + ((ServerInfo) updatedModule).getCloudEntryPoint() + ".vpository.com/admin.jsp";

            String adminPage = virtualClientVersionIsDifferentFromRomoteVPositoryMessageOverriden.replaceAll(
                    "Admin Repository",  "<a href=\"" + adminURL + "\">Admin Repository</a>");
            showMessageText(adminPage);
        } else if (message != null && message.matches(pattern) && updatedModule instanceof ServerInfo &&
                ((ServerInfo) updatedModule ).getServerType() == ServerType.VPository) {
            messagePane.setContentType("text/html");
            String support = SupportUrls.buildSupportUrl(LicenseManager.getInstance().getUserName(), LicenseManager.getInstance().getUserEmail(), SupportInquiryMessages.getInstance().supportInquiry.getSubject(new String[0]), SupportInquiryMessages.getInstance().supportInquiry .getBody(  "https://"
                    + ((ServerInfo) updatedModule).getCloudEntryPoint() + ".vpository.com", LicenseManager.getInstance().getUserName()));
            String m = message.replaceAll("Support Team", ("<a href=\"" + support + "\">Support Team</a>"))
                    + "<br><br><a href=\""
                    + support + "\">Send Upgrade Inquiry to Support Team</a>";
            showMessageText(m);
        } else if (isExpired) {
            String warning = LanguageManager
                    .getInstance()
                    .translate(
                            "WARNING: SVN, CVS, Perforce and ClearCase are no longer supported. We strongly recommend you to change to use VPository/Teamwork Server instead.");
            messagePane.setContentType("text/html");
            showMessageText(message + "<br><br><font color=\"red\">"
                    + warning + "</font>");
        } else {
            messagePane.setContentType("text/plain");
            showMessageText(message);
        }

        //force re-layout of message
        messagePane.setSize(getMessageWidth(),
                Integer.MAX_VALUE);
        // The pane is sized to the fixed message width with an unbounded height, so the root view
        // wraps at that width. Its preferred vertical span then gives the height the text needs,
        // which becomes the pane's preferred height before relayout.
        View view = messagePane.getUI().getRootView(messagePane);
        view.setSize(getMessageWidth(), 2147483647F);
        int height = (int) view.getPreferredSpan(View.Y_AXIS);

        messagePane.setPreferredSize(new Dimension(
                getMessageWidth(),
                height));
        refreshLayout();

    }

    protected JTextComponent createMessagePane() {
        // Only the default pane is built here; setMessageComponents can replace it later.
        messagePane = new JTextPane();
        messagePane.setEditable(false);
        // Makes styled content use the pane's own font and foreground, so the colors showMessage
        // sets apply to HTML too.
        messagePane.putClientProperty("JEditorPane.honorDisplayProperties",
                Boolean.TRUE);
        messagePane.addHyperlinkListener(new HyperlinkOpener3(this));
        
        return messagePane;
    }

    @Override
    protected int getMessageMargin() {
        // 50 pixels, multiplied by the UI scale.
        return UiScale.getInstance().scale(50);
    }

    protected int getMessageWidth() {
        // 510 pixels, multiplied by the UI scale; showMessage wraps text to this width.
        return UiScale.getInstance().scale(510);
    }

    static void applyMessageFont(JTextComponent pane) {
        // Derives an 18-point font that keeps the family and style.
        pane.setFont(pane.getFont().deriveFont(18f));
    }

    private JTextPane messagePane;

    /** The login panel is the dialog's body. */
    @Override
    public Component buildBody() {
        return getDisplayPanel();
    }

    /** The messages show in the dialog's message pane. */
    @Override
    public JTextComponent getMessageComponent() {
        // Created lazily, so the message pane exists whichever method reaches it first.
        if (messagePane == null) {
            createMessagePane();
        }
        return messagePane;
    }

    @Override
    public void setMessage(String text) {
        // Sets the text only; unlike showMessage it changes neither colors, content type nor
        // layout.
        getMessageComponent().setText(text);
    }

    /** Shows the message in the default label color, as the login panels report it. */
    public void setMessage(String message, boolean isExpired) {
        showMessageNoColor(message, isExpired);
    }

    /**
     * A login panel hands in the heading and the pane its messages show in from now on; both take
     * the place of the dialog's message.
     */
    public void setMessageComponents(javax.swing.JLabel heading, JTextPane pane) {
        // The field is swapped before setPanelContent, so later showMessage calls write into the
        // panel's pane even if messageContainer is null and nothing is placed.
        messagePane = pane;
        setPanelContent(heading, pane);
    }

    public void setMessagePane(javax.swing.JLabel heading, JTextPane pane) {
        // Same as setMessageComponents.
        setMessageComponents(heading, pane);
    }

    /**
     * A login that succeeded outside the dialog (a subscription) closes it as its own login does.
     */
    public void beforeLoginResult() {
        // Same result and close as a successful loginWithCredentials.
        setResult(0);
        closeDialog();
    }

    /**
     * Show import project dialog if the repository has no project.
     */
    public void afterLoginResult(ModuleChange result, boolean asSubscriber) {
        // The import offer needs all of these: success, importProjectOnLogin, a subscriber login,
        // a RepositoryConnection and a ServerInfo repository.
        if ((result != null) && result.isSuccess()) {
            if (this.importProjectOnLogin && asSubscriber
                    && result.getConnection() instanceof RepositoryConnection
                    && result.getRepository() instanceof ServerInfo) {
                
                applyDiagramSettings(
                        ((ServerInfo) result.getRepository()).getSessionInfo());
                
                boolean isEmptyRepositoryOfVpository = false;
                // Without project info the repository counts as non-empty and goes to auto-open.
                isEmptyRepositoryOfVpository = (result.hasProjectInfo())
                        ? result.isRepositoryEmpty()
                        : false;

                if (isEmptyRepositoryOfVpository) {
                    final Component parent = this.getParentComponent();
                    Dialogs.showMessageDialog(parent,
                            LanguageManager.getInstance().translate("There is no project in your repository. We recommend you to create one."),
                            LanguageManager.getInstance().translate("Import Project"),
                            JOptionPane.INFORMATION_MESSAGE);
                    RepositoryConnection selectedConnection = (RepositoryConnection) result.getConnection();
                    ImportProjectPanel panel = new ImportProjectPanel(serverInfo, result, selectedConnection);
                    // The import panel is shown in a new DialogWindow over the dialog's parent.
                    DialogWindow dialog3 = DialogWindow.create(parent, true, 4);
                    dialog3.setContent(panel);
                    // Size set to 610 by 520 before the window is shown.
                    panel.setDialogSize(610, 520);
                    dialog3.showDialog();
                    
                    // The project opens only when an import result exists and is marked selected.
                    if (panel.getImportResult() != null &&
                            // Don't open the project when user choose to open it later
                            panel.getImportResult().isSelected()) {

                        String projectPath = panel.getImportResult().getEntry().getPath();
                        // Open Project from which user choose.
                        serverInfo.getSession().openProject(projectPath);
                    }
                    
                } else {
                    // A repository that already has projects turns on auto-open in the model
                    // explorer.
                    ExplorerEvents.getInstance().getModelExplorer().setAutoOpen(true);
                }
            } 
        }        
    }
}
