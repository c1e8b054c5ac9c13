package app.launcher.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import app.dialog.BaseDialog2;
import app.wizard.WizardModel;
import app.dorrevan.wizard.WizardConfig;

/**
 * A wizard page which holds the content view created by the configuration.
 */
public class ContentHostPanel extends WizardPage {

    /**
     * The associated content view dialog (if any).
     */
    private BaseDialog2 contentView;

    /**
     * This is the default constructor
     */
    public ContentHostPanel() {
        initLayout();
    }

    public ContentHostPanel(String key, ImageIcon icon, boolean closable, boolean maximizable,
            WizardConfig controller, WizardModel model) {
        super(key, icon, closable, maximizable, controller, model);
        initLayout();
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
        this.setSize(300, 200);
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    @Override
    public boolean apply(WizardModel event) {
        return true;
    }

    @Override
    public boolean validatePage() {
        try {
            // have the associated configuration apply the changes
            if (contentView != null) {
                this.getConfig().applyChanges();
            }

            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Internal Error", "Error",
                    JOptionPane.ERROR_MESSAGE);

            return false;
        }
    }

    @Override
    public int getNextPage() {
        // 3 means continue, 5 means the configuration gave no view, and 4 follows an internal
        // error.
        try {
            // the content view is only created once
            if (contentView != null) {
                return 3;
            }

            // A null view is not cached, so the next call asks the configuration again.
            contentView = this.getConfig().createContentView();

            if (contentView == null) {
                return 5;
            }

            // add the content view into this panel
            this.add(contentView, BorderLayout.CENTER);

            return 3;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Internal Error", "Error",
                    JOptionPane.ERROR_MESSAGE);

            return 4;
        }
    }

}
