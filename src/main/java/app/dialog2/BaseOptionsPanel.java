package app.dialog2;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Base for options panels placed inside a RotateDialog, which supplies OK/Cancel button references
 * and a way to close the dialog.
 */
public abstract class BaseOptionsPanel extends JPanel {

    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_OK = 1;

    // reference to the container
    private RotateDialog dialog;
    
    private AbstractButton okButton;

    private AbstractButton cancelButton;

    public AbstractButton getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(AbstractButton cancelButton) {
        this.cancelButton = cancelButton;
    }

    public AbstractButton getOkButton() {
        return okButton;
    }

    public void setOkButton(AbstractButton okButton) {
        this.okButton = okButton;
    }

    /** Sets the container for the options. The container is used to
     * hide the dialog box when the user selects the OK or Cancel
     * option.
     *
     * @param dialog the container
     */
    public void setDialog(RotateDialog dialog) {
        this.dialog = dialog;
    }

    /* Closes the dialog holding this panel, if any */
    public void closeDialog() {
        if (dialog != null) {
            dialog.dispose();
        }
    }

}
