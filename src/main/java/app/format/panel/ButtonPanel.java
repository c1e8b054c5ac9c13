package app.format.panel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

/**
 * The OK, Cancel (and Apply) buttons under a dialog's content. The dialog adds its own listeners
 * and closes itself; the panel closes the dialog that holds it (result 0 on OK, 2 on Cancel) only
 * where it is told to. Its callers name the same buttons in two ways: OK is the create button,
 * Cancel the create-and-open button of the New Model Element dialog.
 */
public class ButtonPanel extends JPanel {

    private JButton okButton;
    private JButton cancelButton;
    private JButton applyButton;
    private boolean okClosesDialog;
    private boolean cancelClosesDialog;

    public ButtonPanel() {
        super(new FlowLayout(FlowLayout.RIGHT));
        createButtons();
    }

    /** Makes the buttons once; calling it again keeps them. */
    public void createButtons() {
        if (okButton != null) {
            return;
        }
        LanguageManager lm = LanguageManager.getInstance();
        okButton = new JButton(lm.translate("OK"));
        cancelButton = new JButton(lm.translate("Cancel"));
        applyButton = new JButton(lm.translate("Apply"));
        applyButton.setVisible(false);
        okButton.addActionListener(new CloseAfter(0));
        cancelButton.addActionListener(new CloseAfter(2));
        add(okButton);
        add(cancelButton);
        add(applyButton);
    }

    public void init() {
        createButtons();
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getCreateButton() {
        return getOkButton();
    }

    public JButton getCreateAndOpenButton() {
        return getCancelButton();
    }

    /**
     * A button runs its listeners last added first, so the listener runs before the panel's own
     * close, where the panel closes the dialog.
     */
    public void addOkListener(ActionListener listener) {
        okButton.addActionListener(listener);
    }

    public void addCancelListener(ActionListener listener) {
        cancelButton.addActionListener(listener);
    }

    public void addCreateListener(ActionListener listener) {
        addOkListener(listener);
    }

    public void addCreateAndOpenListener(ActionListener listener) {
        addCancelListener(listener);
    }

    public void setOkClosesDialog(boolean closes) {
        okClosesDialog = closes;
    }

    public void setCancelClosesDialog(boolean closes) {
        cancelClosesDialog = closes;
    }

    public void setApplyVisible(boolean visible) {
        applyButton.setVisible(visible);
    }

    private final class CloseAfter implements ActionListener {
        private final int result;

        CloseAfter(int result) {
            this.result = result;
        }

        public void actionPerformed(ActionEvent e) {
            boolean closes = result == 0 ? okClosesDialog : cancelClosesDialog;
            if (!closes) {
                return;
            }
            BaseDialog2 dialog = (BaseDialog2) SwingUtilities.getAncestorOfClass(BaseDialog2.class, ButtonPanel.this);
            if (dialog != null) {
                dialog.close(result);
            }
        }
    }
}
