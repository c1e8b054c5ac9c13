/*
 * Imports activity object-flow connectors through the shared connector lookup with type
 * "ActivityObjectFlow". When the definition carries a label, it is copied into the created
 * relationship's "guard" property.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model.CallBehaviorProvider;
import app.model.Relationship2;

public class ActivityObjectFlowImporter extends ConnectorImporter implements CallBehaviorProvider {
	
	public ActivityObjectFlowImporter() {
		super("ActivityObjectFlow");
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		ClassNode obj = getDefinition();
		// A null result would fail at setModelPropertyAsString when a label is present.
		Relationship2 elem = super.createElement(context);
		if (obj.getLabel() != null) {
			elem.setModelPropertyAsString("guard", obj.getLabel());
		}
		return elem;
	}
	
}
