package v.layout;

import javax.swing.JComponent;

import app.layout.ButtonSizeGroup;

/** A row of buttons of one common width, as ButtonSizeGroup gives them, under the names the teamwork panel calls. */
public class ButtonRow extends ButtonSizeGroup {

    public void addButtons(JComponent[] buttons) {
        add(buttons);
    }
}
