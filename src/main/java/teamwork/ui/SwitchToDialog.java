package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;

/**
 * The Switch To dialog.
 *
 * <p>
 *
 */
public class SwitchToDialog extends BaseDialog {

    /**
     * Sets up and shows the dialog modally, returning true only when the window reports status 0.
     */
    public boolean showDialog(final Component parent) {
        BaseDialog dialog = this;
        SwingUtil.setupDialog(dialog, 470, 210, "Switch to"); //$NON-NLS-1$

        DialogWindow wnd = DialogWindow.create(parent, true);
        wnd.setContent(dialog);

        final int status = wnd.showModal();

        // Status 0 is what cancel stores with setResult, so true here matches a cancel rather than
        // the Switch button (result 2).
        if (status == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the Switch To dialog.
     * 
     * <P>
     * 
     * @param manager teamwork manager
     * @param targetType target type
     * @param target target location
     * @param path path
     */
    public SwitchToDialog(final TeamworkManager manager, final ItemType targetType, final String target, final String path) {
        // The constructor arguments travel to initArguments through this array, so their order
        // here must match the indexes read there.
        super(LanguageManager.getInstance().translate("Switch to"), LanguageManager.getInstance().translate("Please specify the path of project to switch."), DEFAULT_BUTTONS, new Object[] {
                targetType, target, manager
        });

        // m_url must already exist at this point, so createContent has to run during the super
        // constructor.
        m_url.setText(path);
    
        getOkButton().setText(LanguageManager.getInstance().translate("Switch"));
    }
    
    /**
     * Stores the constructor arguments.
     */
    @Override
    protected void initArguments(final Object[] args) {
        super.initArguments(args);

        // The casts rely on the order of the array built in the constructor: type, target
        // location, then manager.
        m_type = (ItemType) args[0];
        m_target = (String) args[1];
            
        manager = (TeamworkManager)args[2];
    }

    public Component createContent() {
        // Get the language manager
        final LanguageManager lang = LanguageManager.getInstance();

        // createBrowseButton below reads m_type and m_target, so initArguments must have run
        // before this method.
        m_url = new JTextField();
        final Component urlLabel = new JLabel(lang.translate("URL:"));
        ((JLabel) urlLabel).setLabelFor(m_url);
        ((JLabel) urlLabel).setDisplayedMnemonic('U');

        final Component browseButton = createBrowseButton(m_url, this, m_type, m_target);

        final JPanel chooserPanel = new JPanel();
        chooserPanel.setLayout(new BorderLayout(5, 5));
        chooserPanel.add(urlLabel, BorderLayout.WEST);
        chooserPanel.add(m_url, BorderLayout.CENTER);
        chooserPanel.add(browseButton, BorderLayout.EAST);

        final JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(chooserPanel, BorderLayout.NORTH);

        contentPanel.add(Box.createGlue(), BorderLayout.CENTER);

        return contentPanel;
    }
    
    /**
     * Builds the button bar.
     *
     * @return button bar
     */
    private Component createButtonBar() {
        // The cancel listener is passed before the confirm listener; the helper decides which
        // button each one is bound to.
        return SwingUtil.createOkCancelPanel(this, new CancelSwitchListener(this), new ConfirmSwitchListener(this));
    }

    /**
     * Processes OK press.
     */
    protected void confirm() {
        // Result 2 marks confirmation and result 0 marks cancellation, the same pairing the other
        // dialogs use.
        setResult(2);
        close();
    }

    /**
     * Processes Cancel press.
     */
    protected void cancel() {
        setResult(0);
        close();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performDefaultAction() {
        // The default action cancels and the alternate action confirms, so the default key never
        // starts a switch.
        cancel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performAlternateAction() {
        confirm();
    }

    /**
     * Creates the Browse button.
     * @param field text to syn with
     * @param parent component container
     * @param target target location
     * @param path base path
     *
     * @return Browse button
     */
    public JButton createBrowseButton(final JTextField field, final Component parent, final ItemType target,
            final String path) {
        // An empty mnemonic and no icon leave a plain "..." button that opens the repository
        // browser.
        return SwingUtil.createButton("...", '\0', null, new BrowseListener(this, path, field, parent, target));
    }

    /**
     * Returns the url
     */
    public String getUrl() {
        return m_url.getText();
    }

    private JTextField m_url;
    TeamworkManager manager;

    private ItemType m_type;

    private String m_target;
}
