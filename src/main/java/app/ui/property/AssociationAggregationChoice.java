/*
 * Edits an association end's aggregation through ConnectorEndEditor. The inherited choices pass
 * through AssociationEnd2.toAggregationChoices, and a stored Aggregation is shown as Shared.
 */
package app.ui.property;

import app.model.AssociationEnd2;

public class AssociationAggregationChoice extends ConnectorEndEditor {
    public AssociationAggregationChoice(AssociationEnd2 modelElement, String propertyName) {
        super(modelElement, propertyName);
    }

    @Override
	protected String[] getChoiceNames() {
        return noneLabels;
    }

    private static final String[] noneLabels = { "None" };

    @Override
	public String[] getChoices() {
    	return AssociationEnd2.toAggregationChoices(super.getChoices());
    }
    @Override
	public String getValue() {
        String s = super.getValue();
        // Only the exact word Aggregation is renamed; any other value, null included, is returned
        // unchanged.
        if ("Aggregation".equals(s)) {
            s = "Shared";
        }
        return s;
    }
}
