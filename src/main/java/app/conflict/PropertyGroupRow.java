/*
 * Shows a parent property's changed sub-properties as one row. Its values are joined from the
 * child rows as in MergeRowGroup, but its name is the parent's connector display name or null, and
 * its label is the parent's raw property name.
 */
package app.conflict;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

class PropertyGroupRow extends MergeRowGroup {
    private final ModelProperty element;
    final MergeTablePanel panel4;

    public PropertyGroupRow(MergeTablePanel panel, ModelProperty element, MergeRow[] rows) {
        super(panel, rows);
        this.panel4 = panel;
        this.element = element;
    }

    @Override
    public String getName() {
        ModelElement2 connector = element.getConnector();
        if (connector != null)
            return connector.getDisplayName();

        return null;
    }

    @Override
    public String getLabel() {
        return element.getName();
    }

}
