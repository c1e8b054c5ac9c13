package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.DiagramObject;
import app.view.DiagramNode;

/**
 * Adds artifact on the diagram with proper type; data objects become
 * data input or data output depending on their "dataInOut" tagged value.
 */
public class ArtifactElement extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		String dataObject = "Artifact";
		// Only data objects look at "dataInOut"; other values or a missing tag keep the plain
		// artifact type.
		if (ModelObjectBuilder.matchesType("DataObject", dgramObject.getElement())) {
			String kind = dgramObject.getElement().getTaggedValue("dataInOut");
			if ("Input".equals(kind)) {
				dataObject = "BPDataInput";
			} else if ("Output".equals(kind)) {
				dataObject = "BPDataOutput";
			}
		}
		return this.createElement(dataObject, dgramObject, context);
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
