/*
 * Disables the To section's radios while the exclude-merged option is selected, and enables them
 * again once another From option is chosen.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExcludeMergedListener implements ItemListener {
    final UrlMergePanel owner;

    ExcludeMergedListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(final ItemEvent event) {
        final boolean res = !owner.excludeMergedRadio.isSelected();
        owner.setRangeEnabled(res);
    }

}
