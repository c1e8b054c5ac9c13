/*
 * A modal licence dialog that shows a stack of pages, each giving a subtitle, title, buttons and a
 * body view, and hands licence operations to its LicenseController host. pushPage and goBack move
 * through the page stack. switchPage swaps the body, possibly after a progress thread from the old
 * page, and showPage rebuilds the header labels and the bottom buttons that ButtonLayout
 * positions. Page buttons are cached by id and run their DialogButton actions through one shared
 * listener. A ProjectBackup session begun by beginTracking is later restored or cleared by
 * releaseSession, depending on whether the dialog was closed.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

import app.browser.Browser;
import app.config.AppSettings;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.layout.LayoutUtils;
import app.license.LicenseInfo;
import app.license3.CommunityEdition;
import app.license3.LicenseActivation;
import app.license3.LicenseRepositoryManager;
import app.license4.KeyValue;
import app.license4.LicenseKey;
import v.table.ProjectBackup;
import app.theme.DialogTheme;
import license.ui.CredentialChecker;
import license.ui.ProductInfo;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;

public class LicenseDialog extends JDialog{
    /**
     * The scaled dialog width, fixed at class load. ButtonLayout uses it in place of the parent's
     * width.
     */
    public static final int WIDTH;
    /** The width of a page's body, unscaled: the 850 of the dialog less its margins, which the pages' dividers are centred in. */
    public static final int PAGE_WIDTH = 725;
    /**
     * Set once at class load by the static block; ButtonLayout reads it to place the bottom row
     * and size the body.
     */
    public static int dialogHeight;
    /**
     * The page on top is the one shown. goBack pops it and then peeks, so it needs at least two
     * entries (see canGoBack); with only one, peek throws EmptyStackException.
     */
    private Stack<LicenseDialogPage> pageStack = new Stack<LicenseDialogPage>();

    final LicenseController host;
    FadingPanel body;
    /**
     * Updated as soon as a switch starts, so during a threaded transition it already names the
     * incoming page.
     */
    LicenseDialogPage currentPage;
    JLabel titleLabel;
    JLabel messageLabel;
    /**
     * Buttons keyed by DialogButton id and kept across pages, so a page that reuses an id gets the
     * same JButton with its text refreshed.
     */
    private Map<Integer, JButton> buttonCache = new HashMap<Integer, JButton>();
    /**
     * The current page's buttons in the page's order, which ButtonLayout walks when placing the
     * bottom row.
     */
    List<JButton> buttons = new ArrayList<JButton>();
    /**
     * Links each shown button to the DialogButton whose action PageButtonAction runs; showPage
     * rebuilds it for every page.
     */
    Map<JButton, DialogButton> buttonActions = new HashMap<JButton, DialogButton>();
    LinkLabel contactButton;
    JComponent root;
    /**
     * Set by close() and by leaving a LicenseChoicePanel through goBack. releaseSession restores
     * the backup only while it is true.
     */
    private boolean closed = false;

    static {
        // These values are computed when the class loads, so UiScale and the platform checks must
        // already answer correctly at first use.
        WIDTH = UiScale.getInstance().scale(850);
        if (PlatformInfo.isMac()) {
            dialogHeight = UiScale.getInstance().scale(670);
        } else if (LayoutUtils.isCompact()) {
            dialogHeight = UiScale.getInstance().scale(640);
        } else {
            dialogHeight = UiScale.getInstance().scale(700);
        }
    }

    public LicenseDialog(Component owner, LicenseController host) {
        // Only a Frame owner becomes the parent; any other owner gives a modal dialog with no
        // owner.
        super(owner instanceof Frame ? (Frame) owner : null, true);
        this.host = host;
        if (LayoutUtils.isCompact()) {
            setUndecorated(true);
        }
        // The content pane's preferred size fixes the dialog at WIDTH by dialogHeight, and pack
        // applies it before the theme and components are added.
        getContentPane().setPreferredSize(new Dimension(WIDTH, dialogHeight));
        pack();
        new DialogTheme(this).apply();
        this.root = new LicenseBackground(this);
        // The title and message labels start empty; showPage fills them and makes them visible.
        root.add(titleLabel = SwingUtil.applyColorAndFontSize(new JLabel(), Color.BLACK, 30));
        root.add(messageLabel = SwingUtil.applyColorAndFontSize(new JLabel(), Color.BLACK, 30));
        this.downgradeButton = new RenewLink(this,
                LanguageManager.getInstance().translate("Downgrade to CE"));
        root.add(SwingUtil.applyColorAndFontSize(this.downgradeButton, new Color(0,108,175), 16));
        this.contactButton = new ContactLink(this,
                LanguageManager.getInstance().translate("Contact Support Team"));
        this.root.add(SwingUtil.applyColorAndFontSize(this.contactButton, new Color(0,108,175), 16));
        body = new FadingPanel();
        this.root.add(body);
        // ButtonLayout places root's children, and BackgroundLayout makes root fill the dialog.
        this.root.setLayout(new ButtonLayout(this));
        setLayout(new BackgroundLayout(this));
        add(root);
    }

    LinkLabel downgradeButton;

    protected void switchToCommunityEdition() {
        // An evaluating host skips the confirmation. Otherwise any answer other than 0 returns
        // without changing anything.
        if (!this.host.isEvaluating() && Dialogs.showConfirm(this,
                LanguageManager.getInstance().translate("Application will restart in community edition. Are you sure you want to continue?"),
                ProductEnvironment.productFamilyName, 0)!=0) {
            return;
        }
        // Both paths are relative to the working directory, so the result depends on where the
        // application was started.
        File commFile = new File("../resources/community.txt");
        File bkFile = new File("../resources/community.txt.bak");
        try {
            commFile.createNewFile();
        } catch (IOException e) {
            Logger.logError(e);
        }
        // Success is judged by the marker file existing afterwards, so a file that was already
        // there also counts. A failed create is only logged before this check.
        if (commFile.exists()) {
            bkFile.delete();
            ProductEdition.setEdition(-1);
            // An evaluating host shows a fresh ActivationPage2 in this dialog; otherwise the
            // repository manager's licence handler takes over.
            if (this.host.isEvaluating()) {
                pushPage(new ActivationPage2(this));
            } else {
                LicenseRepositoryManager.showLicenseHandler();
            }
        } else {
            Dialogs.showError(this,
                    LanguageManager.getInstance().translate("Fail to switch to community edition. Please run again as Administrator for change to community edition."));
        }
    }

    @Override
    public void paintComponents(Graphics graphics){
        super.paintComponents(graphics);
    }

    public FadingPanel getBody() {
        return body;
    }

    /**
     * Every pushed page goes through switchPage, including the first one, which is shown without a
     * transition.
     */
    public void pushPage(final LicenseDialogPage page) {
        pageStack.push(page);
        switchPage(page);
    }
    protected void showPage(LicenseDialogPage page) {
        // The page's subtitle goes into titleLabel and its title into messageLabel. A null value
        // hides the label, so ButtonLayout gives it no space.
        if (page.getSubtitle()!=null) {
            titleLabel.setText(page.getSubtitle());
            titleLabel.setVisible(true);
        } else {
            titleLabel.setText("");
            titleLabel.setVisible(false);
        }
        if (page.getTitle()!=null) {
            messageLabel.setText(page.getTitle());
            messageLabel.setVisible(true);
        } else {
            messageLabel.setText("");
            messageLabel.setVisible(false);
        }
        DialogButton[] dialogButtons = page.getButtons();
        // A page with null buttons is treated as having none, so all the old buttons are removed.
        if (dialogButtons==null) {
            dialogButtons = new DialogButton[0];
        }
        List<JButton> oldButtonList = new ArrayList<JButton>(buttons);
        List<JButton> buttonList = new ArrayList<JButton>();
        buttonActions.clear();

        for (DialogButton dialogButton:dialogButtons) {
            // A reused button gets fresh text and is re-enabled, because PageButtonAction disables
            // a button when it is clicked. A new button gets the shared listener exactly once,
            // when it is created.
            JButton b = buttonCache.get(dialogButton.getId());
            if (b == null) {
                b = createButton(dialogButton);
                b.addActionListener(new PageButtonAction(this));
                buttonCache.put(dialogButton.getId(), b);
            } else {
                b.setText(dialogButton.getLabel());
                b.setEnabled(true);
            }
            buttonActions.put(b, dialogButton);
            oldButtonList.remove(b);
            buttonList.add(b);
            root.add(b);
        }
        // Whatever is still in oldButtonList belongs only to the previous page and is taken out of
        // root.
        for (JButton b:oldButtonList) {
            root.remove(b);
        }
        buttons = buttonList;

        this.downgradeButton.setVisible(page.isCancellable()&& ProductEnvironment.edition!=2 &&
                (CommunityEdition.hasBackup() || CommunityEdition.isCommunityEdition()));
        this.contactButton.setVisible(page.isTrialAvailable());
        // validate runs ButtonLayout again, so the new buttons and label sizes get placed.
        root.validate();
        root.repaint();
    }

    /**
     * Gives each new button a minimum width of 75 scaled units. At scale 1, a 60-wide button
     * becomes 75 wide and a 90-wide one stays at 90.
     */
    protected JButton createButton(DialogButton dialogButton) {
          JButton button = new JButton(dialogButton.getLabel());
            Dimension d = button.getPreferredSize();
            d.width = Math.max(UiScale.getInstance().scale(75), d.width);
            button.setPreferredSize(d);

        return button;
    }

    /**
     * Resets the incoming page, then either shows it at once when no page is current, or hands it
     * to a LaunchTask that runs after the old page's progress thread, if that page returns one.
     */
    private void switchPage(LicenseDialogPage newPage) {
        newPage.reset();
        if (currentPage==null) {
            showPage(newPage);
            this.body.setContent(newPage.getView());
            currentPage = newPage;
            // onShow runs here only if the dialog already has focus; otherwise a
            // WindowFocusHandler is added as a focus listener.
            if (isFocused()) {
                currentPage.onShow();
            } else {
                addWindowFocusListener(new WindowFocusHandler(this));
            }
        } else {
            final LicenseDialogPage launchPage = newPage;
            final LicenseDialogPage oldPage = currentPage;
            Runnable launch = new LaunchTask(this, launchPage, oldPage);
            // The old page decides whether leaving needs background work. A null thread makes the
            // launch run synchronously on the current thread.
            ProgressThread thread = currentPage.createPreviousPage(this, newPage);
            if (thread!=null) {
                thread.addFinishTasks(launch);
                thread.start();
            } else {
                launch.run();
            }
            // currentPage is updated right away, before a threaded launch has finished.
            currentPage = newPage;
        }
    }

    /**
     * True when goBack has an earlier page to return to.
     */
    public boolean canGoBack() {
        return this.pageStack.size()>1;
    }

    public void goBack() {
        LicenseDialogPage topPage = this.pageStack.pop();
        // Leaving a LicenseChoicePanel counts as closing: the session is released with closed set,
        // so the backup is restored.
        if (topPage instanceof LicenseChoicePanel) {
            closed = true;
            releaseSession();
        }
        switchPage(this.pageStack.peek());
    }

    /**
     * Opens an EvaluationPage2 only when the host reports a positive limit for the code; zero or a
     * negative limit does nothing.
     */
    public void handleCode(int code) {
        int count = host.getFeatureLimit(code);
        if (count > 0) {
            pushPage(new EvaluationPage2(this, count));
        }
    }

    public int getCount() {
        return host.getLicenseState();
    }

    /**
     * Calls the host's getFeatureLimit for the running edition and discards the result.
     */
    public void applyLicense() {
        host.getFeatureLimit(ProductEnvironment.edition);
    }

    public boolean checkLicense(String serialNumber, String username, String email, Credentials handler) {
        return host.checkLicense(this, serialNumber, username, email, handler);
    }

    public boolean activateFromFile(File srcFile) {
        return host.importLicenseFile(this, srcFile);
    }

    public void setLocked(boolean value) {
        host.setLocked(value);
    }

    public void showDialog(String serial, String path) {
        showDialogThen(serial, path, new ActivationSuccess(this));
    }
    /**
     * If registration fails, the page stays as it is. On success, the dialog is unlocked and the
     * finish panel receives the path before it is pushed.
     */
    public void showDialogThen(String serial, String path, AbstractFinishPanel finishPanel) {
        if (this.host.register(this, serial, path)) {
            setLocked(false);
            finishPanel.onSelect(path);
            pushPage(finishPanel);
        }
    }
    /**
     * connect and checkServer below delegate here without changes.
     */
    public boolean checkAccess(ServerInfo si, String accessCode) {
        return host.requestLicense(this, si, accessCode);
    }

    public boolean connect(ServerInfo si, String accessCode) {
        return checkAccess(si, accessCode);
    }

    /** The products the licence is for, as the server forms list them. */
    public ProductInfo[] getContext() {
        return getProducts();
    }

    public boolean checkServer(ServerInfo si, String accessCode) {
        return checkAccess(si, accessCode);
    }

    /**
     * Whether the subscription of the licence in use runs past now, as the licence holds it; the
     * licence server that could give a newer date refuses every request.
     */
    public boolean verifySubscription(boolean showProgress) {
        LicenseKey key = host.getCurrentModel();
        // A null key or a null expiry date gives false.
        return key != null && key.getExpiryDate() != null && key.getExpiryDate().getTime() > System.currentTimeMillis();
    }

    /** Nothing in the program starts the dialog from an installer, so it never runs as one. */
    public boolean isInstallation() {
        return false;
    }

    /** Changes the subscription's password (old, new) for the change-password dialog. */
    final CredentialChecker licenseModel = new CredentialChecker() {
        public boolean check(String oldPassword, String newPassword) {
            return LicenseActivation.changeSubscriptionPassword(oldPassword, newPassword);
        }
    };

    public ProductInfo[] getProducts() {
        return host.getProducts();
    }

    /**
     * A successful login shows ActivationSuccess with a Change Password link whose clicks go to a
     * MouseClickHandler. A failed login leaves the current page in place.
     */
    public void promptPasswordChange(String userName, char[] password) {
        if (host.loginWithPassword(this, userName, password)){
            LinkLabel linkLabel = new LinkLabel(LanguageManager.getInstance().translate("Change Password..."));
            SwingUtil.applyColorAndFontSize(linkLabel, new Color(0,108,175), 16);
            linkLabel.addMouseListener(new MouseClickHandler(this));
            pushPage(new ActivationSuccess(this, linkLabel));

        }
    }

    public LicenseKey getLicense() {
        return host.getCurrentModel();
    }

    public LicenseKey getLicenseKey() {
        return getLicense();
    }

    /** The days of the evaluation left: the host's limit of the running edition. */
    public int getDaysLeft() {
        return host.getFeatureLimit(ProductEnvironment.edition);
    }

    /** Signs in to the subscription, as promptPasswordChange does. */
    public void signIn(String userName, char[] password) {
        promptPasswordChange(userName, password);
    }

    /**
     * Evaluating while the settings report no active product. In that state close() shuts the
     * application down instead of hiding the dialog.
     */
    public boolean isExpired() {
        return this.host.isEvaluating() && !AppSettings.getInstance().isProductActive();
    }

    public boolean isCommunity() {
        return this.host.isEvaluating();
    }

    /**
     * Both paths set closed before releasing, so the backup is restored. An expired evaluation
     * shuts the repository down instead of disposing the dialog.
     */
    public void close() {
        if (isExpired()) {
            closed = true;
            releaseSession();
            LicenseRepositoryManager.prepareShutdown();
            LicenseRepositoryManager.shutdown();
        } else {
            closed = true;
            releaseSession();
            this.setVisible(false);
            dispose();
        }
    }

    /**
     * Package-private so LicenseWindowListener can call it. tracker is nulled after one release,
     * so later calls do nothing, such as the windowClosed event that follows dispose.
     */
    final void releaseSession() {
        if (tracker!=null) {
            if (isClosed()) {
                tracker.restore();
            } else {
                tracker.clear();
            }
            tracker = null;
        }
    }

    /**
     * Ends the dialog once the user went on (as continuing the evaluation does): the session is
     * released as finished, not as closed.
     */
    public void finish() {
        releaseSession();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Builds a cart address carrying the user name and email as query parameters, but only when
     * both are non-blank; otherwise it returns null.
     */
    public String buildRenewUrl(){
        String username = host.getUserName();
        String email = host.getUserEmail();
        if (username!=null&&username.trim().length()>0 && email!=null && email.trim().length()>0){
            String url= "https://www.product-vendor.example/servlet/cart?action=extendsubscription&subID="+username+"&sn="+email;
            return url;
        }
        return null;
    }
    public String getExtendSubscriptionUrl() {
        return buildRenewUrl();
    }

    public boolean openExtendSubscriptionPage() {
        return openRenewUrl();
    }

    /**
     * Returns false when no URL can be built or opening the browser throws; the throwable is
     * logged.
     */
    public boolean openRenewUrl() {
        String url = buildRenewUrl();
        if (url !=null) {
            try {
                Browser.openUrl(url);
                return true;
            } catch (Throwable throwable) {
               Logger.logError(throwable);
            }
        }
        return false;
    }

    public boolean applyOption(boolean offline) {
        return host.acceptTerms(offline);
    }

    public boolean acceptTerms(LicenseInfo info) {
        return host.applyKey(info);
    }

    /**
     * A positive licence state from the host picks LicenseTypePanel; zero or a negative state
     * picks LicenseChoicePanel.
     */
    public LicensePage createPage() {
        if (getCount()>0) {
            return new LicenseTypePanel(this);
        } else {
            return new LicenseChoicePanel(this);
        }
    }

    /**
     * Has the host save its current licence model under the host's user name.
     */
    public void contactSupport(){
        host.saveLicense(host.getCurrentModel(), host.getUserName());
    }

    public void applyKey(LicenseKey license, KeyValue keyValue) {
        requestLicense(license, keyValue);
    }

    public void applyLicense(LicenseKey license, KeyValue keyValue) {
        requestLicense(license, keyValue);
    }

    /**
     * applyKey and applyLicense above both route here. ActivationSuccess is pushed only when the
     * host's export returns true.
     */
    public void requestLicense(LicenseKey license, KeyValue keyValue) {
        if (host.exportDocument(license, keyValue, this)) {
            pushPage(new ActivationSuccess(this));
        }
    }

    private ProjectBackup tracker;
    /**
     * Opens a backup session only while none is held: it prepares a ProjectBackup and adds a
     * window listener that releases the session when the window closes.
     */
    public void beginTracking() {
        if (tracker == null) {
            tracker = new ProjectBackup();
            tracker.prepare();
            addWindowListener(new LicenseWindowListener(this));
        }
    }
}
