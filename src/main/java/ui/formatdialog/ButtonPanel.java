/*
 * Base for dialog footer panels: FormatDialog sets a DialogProxy controller on it and installs its
 * OK and Cancel buttons as the dialog's defaults.
 */
package ui.formatdialog;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ButtonPanel extends JPanel {

    protected DialogProxy controller;

    public void setController(DialogProxy controller2) {
        this.controller = controller2;
    }

    // used by dialog to set these buttons as the default OK / Cancel.
    public abstract AbstractButton getOkButton();
    public abstract AbstractButton getCancelButton();

    /**
     * Builds a button with the listener and keyboard mnemonic; the caller still has to add it to
     * the panel.
     */
    protected JButton createButton(String text,
        ActionListener listener, char mnemonic) {
        JButton b = new JButton(text);
        b.addActionListener(listener);
        b.setMnemonic(mnemonic);
        return b;
    }

}
