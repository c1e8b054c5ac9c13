/*
 * Keeps the range fields in step with the From revision radio: on each item change it enables them
 * only while that radio is selected.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceChangeListener implements ItemListener {

    final MergeDialog3 owner;

    SourceChangeListener(MergeDialog3 mergeDialog3) {
        owner = mergeDialog3;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        boolean sel = owner.fromRevisionRadio.isSelected();
        owner.setFieldsEnabled(sel);
    }
}
