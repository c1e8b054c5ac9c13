/*
 * Asks a Yes/No question about switching perspective, with a checkbox for not asking again. The
 * message embeds the perspective text read from the plugin properties, and Yes is the default
 * button. buttonPressed records the checkbox before the dialog closes, open maps the result to 2
 * or 3, and shouldAskAgain reports the recorded checkbox afterwards.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import app.diagram.project.Messages;
import app.diagram.editor.Icons;

public class ConfirmWithCheckDialog extends MessageDialog {

    /**
     * Stays false if the dialog closes without a button press, so shouldAskAgain then returns
     * true.
     */
    private boolean checkboxChecked = false;
    private Button checkbox;

    private static final String PERSPECTIVE_TEXT_KEY = "ModelingPerspective.text";

    public ConfirmWithCheckDialog(Shell parentShell) {
        super(
                parentShell, Messages.getPerspectiveTitle(), Icons.loadImage("icons/SDE.gif"),
                Messages.getPerspectiveSwitchMessage(VPSDEECPlugin.getDefault().getProperties().getProperty(PERSPECTIVE_TEXT_KEY)), MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL,
                        IDialogConstants.NO_LABEL, }, MessageDialog.OK);
    }

    public Control createCustomArea(Composite parent) {
        checkbox = new Button(parent, SWT.CHECK);
        checkbox.setText(Messages.getDontShowAgainMessage());
        checkbox.setSelection(false);
        return parent;
    }

    @Override
    public void buttonPressed(int buttonId) {
        // Read before super.buttonPressed, which closes the dialog and disposes the checkbox.
        checkboxChecked = checkbox.getSelection();
        super.buttonPressed(buttonId);
    }

    /**
     * Returns whether should ask again.
     *
     * @return <code> true </code> for should ask again and <code> false </code> for should not ask again
     */
    public boolean shouldAskAgain() {
        return !checkboxChecked;
    }

    @Override
    public int open() {
        // The return code is the index of the pressed button, so Yes (index 0, equal to OK) gives
        // 2, and No or closing the window gives 3.
        return (super.open() == MessageDialog.OK) ? 2 : 3;
    }
}
