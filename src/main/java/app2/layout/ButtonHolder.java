package app2.layout;

import javax.swing.AbstractButton;

/**
 * A bar that holds a dialog's buttons, such as app.format.panel.ButtonBar.
 */
public interface ButtonHolder {

    void addButton(AbstractButton button);
}
