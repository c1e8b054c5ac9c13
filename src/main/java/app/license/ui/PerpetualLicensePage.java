/*
 * Activation page for a perpetual license. The header shows the edition and "Software Upgrade"
 * titles, placed by TitleLayout, above a rounded form asking for name and email, with Activate and
 * Configure Proxy buttons. The text fields are kept so that SubmitListener can call
 * submitActivation. That method passes the trimmed name and email to the dialog's applyKey with
 * the current license key. The dialog row holds only Back and Cancel.
 */
package app.license.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.license4.KeyValue;
import app.license4.LicenseKey;
import app.layout.ConstraintBuilder;
import app.util.UiScale;

public class PerpetualLicensePage extends AbstractLicensePage {

    /**
     * Set by createFormComponent; submitActivation reads them, so it must not run before the form
     * has been built.
     */
    private JTextField nameField;
    private JTextField emailField;

    public PerpetualLicensePage(LicenseDialog context) {
        super(context);
    }

    /** The params reach configure before the page is built, as a subclass's animation needs. */
    public PerpetualLicensePage(LicenseDialog context, Object... params) {
        super(context, params);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected JComponent createHeader() {
        LanguageManager lm = LanguageManager.getInstance();

        // Edition name is translated and drawn dark gray at size 20, above the size-30 second
        // label.
        JLabel labelProduct = SwingUtil.applyColorAndFontSize(new JLabel(lm.
            translate(LicenseResources.
            getEditionName())),
            new Color(64, 64,
            64), 20);

        JLabel labelName = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("Software Upgrade")),
            new Color(64, 64,
            64), 30);

        JPanel panel = new JPanel(new TitleLayout(this, labelProduct, labelName));
        panel.setOpaque(false);

        panel.add(labelProduct);
        panel.add(labelName);

        // Height 187 is unscaled; TitleLayout places the first label at y 77 inside it.
        panel.setPreferredSize(new Dimension(LicenseDialog.WIDTH, 187));

        return panel;
    }

    @Override
    protected JLabel createTitle() {
        return new JLabel(LanguageManager.getInstance().translate("Perpetual License"),
            LicenseResources.getPerpetualLargeIcon(), JLabel.CENTER);
    }

    @Override
    protected String getTitle4() {
        return null;
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] {createBackButton(), createCancelButton()};
    }

    @Override
    protected JComponent createFormComponent() {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.setOpaque(false);

        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setOpaque(false);

        // Gray rounded outline with an 8-pixel scaled arc each way, filled light gray. An inner
        // scaled empty border adds further padding.
        FormBorder formBorder = new FormBorder(new Color(128, 128, 128),
            UiScale.getInstance().scale(16),
            UiScale.getInstance().scale(14),
            UiScale.getInstance().scale(16),
            UiScale.getInstance().scale(14));
        formBorder.setArcHeight(UiScale.getInstance().scale(8));
        formBorder.setArcWidth(UiScale.getInstance().scale(8));
        formBorder.setFillColor(new Color(224, 224, 224));

        formPanel.setBorder(BorderFactory.createCompoundBorder(formBorder,
            UiScale.getInstance().scaledBorder(0, 10, 0, 30)));

        LanguageManager lm = LanguageManager.getInstance();

        // One ConstraintBuilder is reused for every cell, so each add depends on the row and
        // column state left by the calls before it.
        ConstraintBuilder cb = ConstraintBuilder.create();

        formPanel.add(SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("One more step to go...")),
            Color.BLACK, 18), cb.reset().column(0));

        cb.nextRow();

        formPanel.add(new MessageArea(lm.translate("Please enter your name & email address to activate your {0}", LicenseResources.getFullName(true)),
            new Color(96, 96, 96), 16),
                      cb.reset().column(0).weightX(1).fillHorizontal().insets(16, 0, 16, 0));

        cb.nextRow();

        formPanel.add(new JLabel(lm.translate("Name: ")), cb);

        JTextField txtName = new JTextField();

        // Name defaults to the login name from the user.name system property.
        txtName.setText(System.getProperty("user.name"));

        formPanel.add(txtName, cb.nextCell().reset().weightX(1).fillHorizontal().insets(0, 16, 0, 0));

        cb.nextRow();

        JTextField txtEmail = new JTextField();

        // Email is prefilled from the license key's name when that is set, and left empty
        // otherwise.
        LicenseKey key = getContext().getLicenseKey();
        if (key.getName() != null) {
            txtEmail.setText(key.getName());
        }

        formPanel.add(new JLabel(lm.translate("Email: ")), cb.reset().insets(12, 0, 0, 0));
        formPanel.add(txtEmail, cb.nextCell().reset().weightX(1).fillHorizontal().
                      insets(12, 16, 0, 0));

        cb.nextRow();

        final JButton btnActivate = new JButton(lm.translate("Activate"));
        SwingUtil.applyFontSize(btnActivate, 16);

        btnActivate.addActionListener(new SubmitListener(this));

        formPanel.add(btnActivate,
                      cb.reset().column(0).weightX(1).insets(12, 0, 12, 0).anchor(
            GridBagConstraints.CENTER));

        cb.nextRow();

        JButton btnProxy = new JButton(LanguageManager.getInstance().translate("Configure Proxy..."));

        btnProxy.addActionListener(new ProxyButtonListener(this));

        // WeightY 1 with a SOUTHWEST anchor keeps the proxy button at the bottom left of the form.
        formPanel.add(btnProxy,
                      cb.weightY(1).anchor(GridBagConstraints.SOUTHWEST));

        // Save controls
        nameField = txtName;
        emailField = txtEmail;

        panel.add(formPanel, BorderLayout.NORTH);

        return panel;
    }

    protected void submitActivation() {
        // Nothing happens, and no message is shown, when either field is blank after trimming.
        if (nameField.getText().trim().length() > 0 && emailField.getText().trim().length() > 0) {

            // The trimmed name goes in as key and the trimmed email as value.
            KeyValue kv = new KeyValue();
            kv.key = nameField.getText().trim();
            kv.value = emailField.getText().trim();
            getContext().applyKey(getContext().getLicenseKey(), kv);
        }
    }
}
