/*
 * Builds a nested table from an interaction guard's "constraint", "minint" and "maxint"
 * properties, in that fixed order. Properties the guard lacks are skipped. An optional
 * PropertyPredicate can drop more of them; with the three-argument constructor none are dropped.
 */
package app.report.elements;

import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.SubtableBuilder;
import app.doc.tables.PropertyPredicate;

class GuardConstraintElement extends SubtableBuilder {

    /**
     * The owning details section is stored; nothing in this class reads it.
     */
    final InteractionGuardElement owner;

    public GuardConstraintElement(InteractionGuardElement owner, ModelElement3 guard, ReportContext params) {
        // A null filter means every property that was found is added.
        this(owner, guard, null, params);
    }

    public GuardConstraintElement(InteractionGuardElement owner, ModelElement3 guard,
                                  PropertyPredicate filter, ReportContext params) {
        super(params);
        this.owner = owner;
        // Lookups run eagerly, and missing names leave null slots that the loop below skips.
        ModelProperty[] requiredProperties = new ModelProperty[]{
                guard.getModelPropertyByName("constraint"),
                guard.getModelPropertyByName("minint"),
                guard.getModelPropertyByName("maxint")
        };
        for (int pI = 0; pI < requiredProperties.length; pI++) {
            ModelProperty p = requiredProperties[pI];
            // A property is added only if it exists and either no filter is given or the filter
            // accepts it.
            if (p != null && (filter == null || filter.accepts(p))) {
                super.addModelProperty(guard, p, params);
            }
        }
    }
}
