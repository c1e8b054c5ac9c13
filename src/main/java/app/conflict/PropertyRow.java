/*
 * Adapts one ModelProperty to a table row, naming it after the property's connector and labelling
 * it with the formatted property name. Its three value columns come from a ModelElementAdapter
 * built once at construction, whose display name, title and label serve as the current, original
 * and conflict values.
 */
package app.conflict;

import javax.swing.SwingUtilities;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.model7.ModelElementAdapter;

class PropertyRow implements MergeRow {

    private final ModelProperty property;
    private ModelElementAdapter values;
    final MergeTablePanel panel;

    public PropertyRow(MergeTablePanel panel, ModelProperty property) {
        this.panel = panel;
        this.property = property;
        // SwingUtilities.getRoot returns null while the panel is not yet inside a window
        // hierarchy.
        values = new ModelElementAdapter(property, SwingUtilities.getRoot(panel), false, panel.projectContext);
    }

    public String getName() {
        ModelElement2 connector = property.getConnector();
        if (connector != null)
            return connector.getDisplayName();
        return null;
    }

    public String getLabel() {
        return ModelProperty.toDisplayLabel(property.getName());
    }

    public Object getCurrentValue() {
        return values.getDisplayName();
    }

    public Object getOriginalValue() {
        return values.getTitle();
    }

    public Object getConflictValue() {
        return values.getLabel();
    }

    public Object getElement() {
        return property;
    }
}
