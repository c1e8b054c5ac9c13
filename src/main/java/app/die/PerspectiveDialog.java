/*
 * Builds a dialog around an ItemListPanel and a ButtonBar in one of two modes: mode 1 picks a
 * perspective to open, and any other mode manages the list. The list panel is built first because
 * it needs the bar's OK button, and then buildUi wires the buttons. OK saves the panel, sets
 * result 0 and closes. Cancel sets result 2 and closes. Apply saves, and Reset resets the panel.
 * After the dialog closes, callers read the chosen perspective from the panel through
 * getSelectedPerspective.
 */
package app.die;

import java.awt.BorderLayout;
import java.awt.Dimension;

import app.diagram7.Perspective;
import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;

public class PerspectiveDialog extends BaseDialog2 {

    private ButtonBar buttonPanel = new ButtonBar();
    ItemListPanel perspectivePanel;

    public static final String CONFIGURE_TITLE = LanguageManager.getInstance().translate("Layout Perspective Configure");
    public static final String SELECT_TITLE = LanguageManager.getInstance().translate("Select Layout Perspective");

    private static final Dimension DEFAULT_SIZE = new Dimension(500, 400);

    public PerspectiveDialog(int mode) {
        super();
        // The panel is given the bar's OK button, so buttonPanel must already exist; field
        // initializers run before this constructor body.
        perspectivePanel = new ItemListPanel(mode, buttonPanel.getOkButton());
        buildUi(mode);
    }

    private void buildUi(int mode) {
        // mode 1 selects a perspective to open, any other mode manages them
        if (mode == 1) {
            buttonPanel.setHelpText("selectPerspectiveDialog");
            buttonPanel.setResetVisible(false);
            buttonPanel.setApplyVisible(false);
            buttonPanel.getOkButton().setText(LanguageManager.getInstance().translate("Open"));
        } else {
            buttonPanel.setHelpText("managePerspectivesDialog");
        }
        setOkButton(buttonPanel.getOkButton());
        setCancelButton(buttonPanel.getCancelButton());
        buttonPanel.addOkListener(new PerspectiveOpenListener(this));
        buttonPanel.addCancelListener(new PerspectiveCancelListener(this));
        buttonPanel.addApplyListener(new PerspectiveApplyListener(this));
        buttonPanel.addResetListener(new PerspectiveEditListener(this));
        setLayout(new BorderLayout());
        add(perspectivePanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        if (mode == 1) {
            setDialogTitle(SELECT_TITLE);
        } else {
            setDialogTitle(CONFIGURE_TITLE);
        }
        setUiReady(true);
    }

    public Perspective getSelectedPerspective() {
        return perspectivePanel.getSelectedItem();
    }

    @Override
    public void prepareShow() {
        super.prepareShow();
        // The fixed 500x400 size is applied after the base class's show preparation has run.
        setDialogSize(DEFAULT_SIZE);
    }


}
