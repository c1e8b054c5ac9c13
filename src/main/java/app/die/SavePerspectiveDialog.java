/*
 * Wraps a SavePerspectivePanel for one perspective in a dialog with OK, Cancel and Help; reset and
 * apply are hidden. OK copies the panel fields into the perspective and gives result 0. Cancel
 * gives result 2 and leaves the perspective untouched. The dialog is sized to 310x260 after the
 * base class prepares it for showing.
 */
package app.die;

import java.awt.BorderLayout;
import java.awt.Dimension;

import app.diagram7.Perspective;
import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;

public class SavePerspectiveDialog extends BaseDialog2 {
    SavePerspectivePanel panel;
    private ButtonBar buttonPanel = new ButtonBar();

    private static final Dimension DEFAULT_SIZE = new Dimension(310, 260);

    public SavePerspectiveDialog(Perspective perspective) {
        super();
        // The panel fills its fields from the perspective when built, so the dialog shows the
        // values the perspective held at construction.
        panel = new SavePerspectivePanel(perspective);
        buildUi();

    }

    private void buildUi() {
        buttonPanel.setResetVisible(false);
        buttonPanel.setApplyVisible(false);
        buttonPanel.setHelpText("savePerspectiveAsDialog");
        buttonPanel.addOkListener(new SaveOkListener(this));
        buttonPanel.addCancelListener(new SaveCancelListener(this));
        setOkButton(buttonPanel.getOkButton());
        setCancelButton(buttonPanel.getCancelButton());
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        setDialogTitle(LanguageManager.getInstance().translate("Save Perspective As"));

        setUiReady(true);
    }

    @Override
    public void prepareShow() {
        super.prepareShow();
        setDialogSize(DEFAULT_SIZE);
    }

}
