/*
 * Builds an Activity shape through TypedElement. On a business process diagram, it also marks the
 * underlying element with the Activity language and an activityType tagged value of Task.
 */
package app.mapping.behavior;

import app.diagram.importer.ImportContext;
import app.diagram.importer.NodeBuilder;
import app.diagram.types2.DiagramKind;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.TaggedValue2;

/**
 * Additionally sets language element property and tagged value to proper
 * activity types for business process diagram.
 */
public class BusinessProcessActivity extends TypedElement {
	public BusinessProcessActivity() {
		super("Activity");
	}

	@Override
	protected void onBuild(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		Diagram2 diagrammodel = dgramObject.getDiagram();
		Element2 elementModel = dgramObject.getElement();
		NodeBuilder ownerAsSequence = context.getBuilder(diagrammodel);
		// Only an element with no language yet is changed. Elements that already have a language,
		// and elements on any other diagram kind, keep their data. Because the language is set
		// here, a later pass cannot add a second tagged value.
		if (diagrammodel != null && elementModel != null && elementModel.getLanguage() == null
				&& ownerAsSequence instanceof DiagramKind
				&& "BusinessProcessDiagram".equals(((DiagramKind) ownerAsSequence).diagramType)) {
			elementModel.setLanguage("Activity");
			TaggedValue2 tagv = new TaggedValue2();
			tagv.setName("activityType");
			tagv.setValue("Task");
			elementModel.addTaggedValue(tagv);
		}
	}
}
