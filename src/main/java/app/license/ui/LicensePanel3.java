package app.license.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import app.i18n.LanguageManager;

/**
 * The base of the licence pages that get a licence from a server: a title, the message of why no
 * key is there, an advice line, a "License:" label and the content the page builds beside it,
 * placed by ConnectPanelLayout. The components are built the first time the dialog asks for the
 * view, after the page's own fields are set.
 */
public abstract class LicensePanel3 extends LicensePage {

    JLabel titleLabel;
    JLabel messageLabel;
    JLabel adviceLabel;
    JLabel licenseLabel;
    JComponent contentPanel;
    private boolean built = false;

    public LicensePanel3(LicenseDialog dialog) {
        super(dialog);
    }

    /** The content beside the "License:" label. */
    protected abstract JComponent createContentComponent();

    /** Why the program has no key, shown under the title. */
    protected String getNoKeyMessage() {
        return LanguageManager.getInstance().translate("No license key is found");
    }

    @Override
    public JComponent getView() {
        if (!built) {
            built = true;
            LanguageManager lm = LanguageManager.getInstance();
            titleLabel = SwingUtil.applyColorAndFontSize(new JLabel(LicenseResources.getEditionName()), Color.BLACK, 30);
            messageLabel = SwingUtil.applyColorAndFontSize(new JLabel(getNoKeyMessage()), new Color(64, 64, 64), 20);
            adviceLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("Please get a license to continue.")), new Color(96, 96, 96), 16);
            licenseLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("License:")), Color.BLACK, 16);
            contentPanel = createContentComponent();
            setLayout(new ConnectPanelLayout(this));
            add(titleLabel);
            add(messageLabel);
            add(adviceLabel);
            add(licenseLabel);
            add(contentPanel);
        }
        return this;
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] {createBackButton(), createCloseButton()};
    }
}
