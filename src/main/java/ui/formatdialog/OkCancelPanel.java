/*
 * Default footer with right-aligned OK and Cancel buttons whose handlers call the controller.
 */
package ui.formatdialog;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Standard footer panel with OK and CANCEL buttons.
 * Delegates OK and CANCEL behaviour to the controller.
 */
public class OkCancelPanel extends ButtonPanel {

    private JButton okButton;
    private JButton cancelButton;

    public OkCancelPanel() {
        buildButtons();
    }

    protected void buildButtons() {
        setLayout(new FlowLayout(FlowLayout.RIGHT));
            okButton = createButton("OK", new OkListener2(this), 'O');
            add(okButton);
            cancelButton = createButton("Cancel", new CancelListener2(this), 'C');
            add(cancelButton);
        // Both buttons are sized together using a width hint of 70.
        app.stencil.dialog2.UiFactory.getInstance().sizeComponents(new JComponent[] {
          okButton, cancelButton }, 70);
    }

    /**
     * Commit runs before closing, so the original already holds the edits when the dialog goes
     * away.
     */
    protected void onOk() {
        controller.commit();
        controller.refreshPanels();
    }

    /**
     * Cancel only closes, so edits to the working copy are dropped and the original stays
     * unchanged.
     */
    protected void onCancel() {
        controller.refreshPanels();
    }

    @Override
    public AbstractButton getOkButton() {
        return okButton;
    }

    @Override
    public AbstractButton getCancelButton() {
        return cancelButton;
    }

}
