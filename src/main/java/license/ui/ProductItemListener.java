/*
 * Keeps the Switch button enabled only while the combo box's changed item differs from the system
 * edition.
 */
package license.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

class ProductItemListener
    implements ItemListener {

    final JButton button;
    final String editionName;
    final FloatingKeyFetcher owner;
    ProductItemListener(FloatingKeyFetcher thread, JButton btnSw,
                        String systemEdition) {
        this.owner = thread;
        this.button = btnSw;
        this.editionName = systemEdition;
    }
    public void itemStateChanged(ItemEvent e) {
        // A combo change fires a deselect for the old item and then a select for the new one, so
        // the button ends up matching the new selection.
        button.setEnabled(! (e.getItem()).equals(editionName));
    }
}
