/*
 * Enables a RevisionMergePanel's from/to fields and browse buttons while its From revision radio
 * is selected, and disables them on every deselection.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FromRadioToggleListener implements ItemListener {
    final RevisionMergePanel owner;

    FromRadioToggleListener(final RevisionMergePanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(final ItemEvent event) {
        final boolean isSelected = owner.fromRadio.isSelected();
        owner.setRangeEnabled(isSelected);
    }

}
