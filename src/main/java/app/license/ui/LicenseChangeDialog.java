package app.license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;

/**
 * Asks for another activation code in place of a licence that does not work, and has the
 * controller activate it. Confirmed once the controller took the new code.
 */
public class LicenseChangeDialog extends JDialog {

    private final LicenseController controller;
    private final JLabel currentLabel = new JLabel();
    private final JTextField codeField = new JTextField(30);
    private LicenseKey licenseKey;
    private boolean confirmed;

    public LicenseChangeDialog(Component owner, LicenseController controller) {
        super(owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner),
                LanguageManager.getInstance().translate("Change License"), ModalityType.APPLICATION_MODAL);
        this.controller = controller;
        JPanel fields = new JPanel(new GridLayout(0, 1, 0, 5));
        fields.add(currentLabel);
        fields.add(new JLabel(LanguageManager.getInstance().translate("Activation code:")));
        fields.add(codeField);
        JButton ok = new JButton(LanguageManager.getInstance().translate("OK"));
        JButton cancel = new JButton(LanguageManager.getInstance().translate("Cancel"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                activate();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The licence in use, as the controller has it. */
    public LicenseKey getLicenseKey() {
        return controller == null ? null : controller.getCurrentModel();
    }

    /** The licence to be replaced, whose product and serial number the dialog shows. */
    public void setLicenseKey(LicenseKey licenseKey) {
        this.licenseKey = licenseKey;
        currentLabel.setText(licenseKey == null ? LanguageManager.getInstance().translate("No license")
                : licenseKey.getProduct() + " (" + licenseKey.getSerialNumber() + ")");
        pack();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    private void activate() {
        String code = codeField.getText().trim();
        if (code.length() == 0 || controller == null) {
            return;
        }
        String vendor = licenseKey == null ? null : licenseKey.getVendor();
        String email = licenseKey == null ? null : licenseKey.getName();
        confirmed = controller.checkLicense(this, code, vendor, email, Credentials.SingleSeat);
        if (confirmed) {
            setVisible(false);
        }
    }
}
