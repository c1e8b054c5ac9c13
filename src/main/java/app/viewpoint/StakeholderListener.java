/*
 * Mirrors stakeholder and palette events into the viewpoint panel's widgets. An added stakeholder
 * is wrapped in an option and appended, the list is re-sorted, and the new entry is selected and
 * scrolled into view. A removed stakeholder is found by identity and its option is dropped.
 * Changes to palette shape types refresh the scope text from the viewpoint's layer description.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;

import app.model.LayerNames;
import app.model.Stakeholder;
import app.model.ViewDescription;

class StakeholderListener implements PropertyChangeListener {
    final ViewpointPanel owner;

    StakeholderListener(ViewpointPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String property = e.getPropertyName();
        if ("stakeholderAdded".equals(property)) {
            Stakeholder st = (Stakeholder)e.getNewValue();
            DefaultListModel model = (DefaultListModel)owner.stakeholderList.getModel();
            ViewpointOption option = new ViewpointOption(st);
            model.addElement(option);
            // Sorting comes before selecting, so setSelectedValue finds the option at its final
            // position and scrolls there.
            owner.sortList();
            owner.updateAddButton();
            owner.stakeholderList.setSelectedValue(option, true);
        }
        else if ("stakeholderRemoved".equals(property)) {
            Stakeholder st = (Stakeholder)e.getOldValue();
            DefaultListModel model = (DefaultListModel)owner.stakeholderList.getModel();
            for (int i = 0; i < model.size(); i++) {
                ViewpointOption option = (ViewpointOption)model.getElementAt(i);
                // Options are matched by reference, not by name. The loop stops after the first
                // removal because removing shifts the later indices.
                if (option.getViewpoint() == st) {
                    model.removeElement(option);
                    owner.updateAddButton();
                    break;
                }
            }
        }
        else if ("paletteShapeTypeAdded".equals(property) || "paletteShapeTypeRemoved".equals(property)) {
            ViewDescription desc = LayerNames.describe(owner.getViewpoint());
            owner.scopeArea.setText(desc.getTitle());
        }
    }
}
