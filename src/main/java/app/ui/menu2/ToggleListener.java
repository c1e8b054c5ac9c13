/*
 * Copies the ToggleMenuItem's current selected state into the value of that item's option field
 * each time the item fires.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
    final ToggleMenuItem option;
    
    ToggleListener(ToggleMenuItem option) {
        this.option = option;
    }
    
    public void actionPerformed(ActionEvent e) {
        this.option.option.setValue(this.option.isSelected());
    }
}
