/*
 * Reacts only to the DESELECTED half of a combo switch, so one change of mode notifies the editor
 * once rather than twice.
 */
package app.fill;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener {
    final GradientFillPanel owner;

    ModeItemListener(GradientFillPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            owner.editor.notifyChange();
        }
    }
}
