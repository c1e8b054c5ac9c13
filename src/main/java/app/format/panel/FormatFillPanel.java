/*
 * A dialog that wraps a FillChooserPanel for the current project, preset to a given fill. Confirm
 * and cancel buttons sit below it and are registered as the dialog's default and cancel buttons.
 */
package app.format.panel;

import java.awt.BorderLayout;

import app.color.ColorSettings;
import app.config.ProjectHolder;
import app.dialog.BaseDialog2;
import app.fill.FillChoice;
import app.fill.FillChooserPanel;
import app.i18n.LanguageManager;

public class FormatFillPanel
        extends BaseDialog2 {
    private FillChooserPanel fillPanel;
    private DialogButtonPanel options = new DialogButtonPanel();
    public FormatFillPanel(FillChoice choice) {
        init(choice);
    }

    private void init(FillChoice choice) {
        fillPanel = new FillChooserPanel(ProjectHolder.getProject(), ColorSettings.getInstance());
        fillPanel.setFillChoice(choice);

        options.init();
        options.setConfirmAction(new FormatFillConfirmListener(this));
        options.setCancelAction(new FormatFillCancelListener(this));

        setLayout(new BorderLayout());

        add(fillPanel, BorderLayout.CENTER);
        add(options, BorderLayout.SOUTH);

        setDefaultButton(options.getConfirmButton());
        setCancelButton(options.getCancelButton());

        setDialogSize(620, 460);
        setDialogTitle(LanguageManager.getInstance().translate("Format Fill"));
    }

    /**
     * Reads the chooser's current fill, so it reflects edits whether the dialog was confirmed or
     * cancelled. The result code set by onConfirm or onCancel tells the two apart.
     */
    public FillChoice getSelection() {
        return fillPanel.getFillChoice();
    }

    final void onConfirm() {
        setResult(0);
        closeDialog();
    }

    final void onCancel() {
        setResult(2);
        closeDialog();
    }
}
