/*
 * Rebuilds the available list whenever the diagram combo's item state changes. It lists the
 * element types of the chosen diagram that are not already in the selected list, each as a
 * LegendItem with a translated display name and an icon. The selected list itself is left as it
 * is.
 */
package app.viewpoint;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;

import app.model.ConceptTypeRegistry;
import app.i18n.Translator;
import app.project.IconProvider;

class DiagramComboListener implements ItemListener {

    final LegendEditorPanel panel;

    DiagramComboListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(final ItemEvent event) {
        // A change fires both a deselect and a select event. This reads the combo's current item
        // rather than the event's item, so both runs build the same list.
        final LegendItem item = (LegendItem) panel.diagramCombo.getSelectedItem();
        if (item != null) {
            panel.availableModel.clear();
            final String[] types = ColorChecks.getElementTypes(item.name);
            if (types != null) {
                final IconProvider iconProvider = IconProvider.getInstance();
                final ConceptTypeRegistry registry = ConceptTypeRegistry.getInstance();
                for (final String type : types) {
                    final String nameKey = registry.nameFor(type);
                    // The concept type registry's name key is preferred for the display name; when
                    // it returns null the raw type string is used.
                    final String displayName = iconProvider.displayNameOf(nameKey != null ? nameKey : type, true);
                    final ImageIcon icon = iconProvider.iconOf(type);
                    final LegendItem item2 = new LegendItem(type, Translator.translate(displayName), icon);
                    // contains relies on LegendItem.equals, which compares names only, so a type
                    // already selected is skipped even though item2 is a new object.
                    if (!panel.selectedModel.contains(item2)) {
                        panel.availableModel.addElement(item2);
                    }
                }
            }
        } else {
            panel.availableModel.clear();
        }
    }
}
