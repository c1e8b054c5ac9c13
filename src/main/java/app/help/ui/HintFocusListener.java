/*
 * Swaps the gray hint text of a HintTextField in and out as focus moves. It turns the field's
 * listening flag off around each setText, so the resulting document events stop the search timer
 * rather than start it.
 */
package app.help.ui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

/**
 * Adjusts the hint text wrt focus gained/lost.
 */
class HintFocusListener implements FocusListener {

    final HintTextField owner;

    HintFocusListener(HintTextField ___owner) {
        owner = ___owner;
    }
    
    public void focusGained(FocusEvent ___fe) {

        // suppress change notification
        owner.listening = false;

        owner.setForeground(UIManager.getColor("TextField.foreground"));

        // Focusing on the hint clears it, while focusing on real text selects all of it for quick
        // replacement.
        if (owner.hint.equals(owner.getText())) {
            owner.setText("");

        } else {
            owner.selectAll();
        }

        owner.listening = true;
    }

    public void focusLost(FocusEvent ___fe) {

        if (owner.getText().length() == 0) {

            // suppress change notification
            owner.listening = false;

            owner.setForeground(Color.GRAY);
            owner.setText(owner.hint);

            owner.listening = true;
        }
    }
}
