/*
 * Forwards every item state change of the encoding panel's Other button to updateComboState,
 * keeping the combo's enabled state in step.
 */
package app.xmi.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EncodingListener implements ItemListener {
    final EncodingPanel owner;

    EncodingListener(EncodingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.updateComboState();
    }
}
