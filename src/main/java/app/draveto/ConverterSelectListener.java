/*
 * Reacts to the format combo's action events by passing the selected converter to showConverter,
 * which makes it current and reloads both path lists.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ConverterSelectListener implements ActionListener {
    
    final ConvertorDialog owner;
    
    final JComboBox combo;
    
    ConverterSelectListener(final ConvertorDialog owner, final JComboBox combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.showConverter((Converter) combo.getSelectedItem());
    }
    
}
