/*
 * Closes an editable combo's drop-down list when its editor field loses focus, so the list does
 * not stay open after the user moves on. Gaining focus does nothing.
 */
package app.draveto;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;

class PopupFocusListener implements FocusListener {
    
    final ConvertorDialog owner;
    
    final JComboBox combo;
    
    PopupFocusListener(final ConvertorDialog owner, final JComboBox combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public void focusGained(final FocusEvent e) {}
    
    public void focusLost(final FocusEvent event) {
        if (combo.isPopupVisible()) {
            combo.hidePopup();
        }
    }
    
}
