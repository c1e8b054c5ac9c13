/*
 * Builds a dialog panel that places the given text area in a row beside the window's main and
 * escape buttons, which are moved into a new button panel.
 */
package app.link;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.layout.LayoutConstants;
import app.panels.PanelProvider;
import app.textedit.TextEditArea;

final class PanelFactory implements PanelProvider {

    final TextEditArea handler;

    PanelFactory(TextEditArea handler0) {

        super();

        handler = handler0;

    }

    public JComponent createPanel(BaseDialog2 window) {

        AbstractButton button = window.getMainButton();
        // The main button's old container is hidden, so the buttons appear only in the new row,
        // which uses double SPACING.
        button.getParent().setVisible(false);
        JPanel buttonPanel = LinkDialogParts.createButtonPanel(null, button, window.getEscapeButton());
        return LinkDialogParts.createRow(LayoutConstants.SPACING*2, handler, buttonPanel);

    }

}
