package app.panels;

import javax.swing.JComponent;

import app.dialog.BaseDialog2;

/**
 * Builds a panel of a dialog, such as the row that holds its buttons.
 */
public interface PanelProvider {

    JComponent createPanel(BaseDialog2 window);
}
