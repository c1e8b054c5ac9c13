package app.diagram.mapping2;

import app.model14.DiagramObject;
import app.model14.Element2;
import app.diagram.importer.ImportContext;
import app.model.InstanceSpecElement;
import app.model.InstanceSpecProvider;
import app.model.ModelElement3;

/**
 * Mapping exchange model Object to the Instance Specification, or to an
 * object node when the element appears in a statechart, activity or
 * analysis diagram.
 * 
 */
@SuppressWarnings("unused")
public class InstanceSpecificationMapper extends BaseElementMapper implements InstanceSpecProvider {
	public InstanceSpecificationMapper() {
		super("InteractionLifeLine");
	}

	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected ModelElement3 newModel(ImportContext context) {
		// Lifelines are created first, whatever the model type of this element.
		super.createElements(context);
		Element2 element = this.getData();
		boolean objectNode = false;
		DiagramObject[] children = element.getConnectors();
		if (children != null) {
			for (DiagramObject objDiagram : children) {
				if (objDiagram.getDiagram() == null) {
					continue;
				}
				String type = objDiagram.getDiagram().getGuid();
				// The first connector on a Statechart, Activity or Analysis diagram makes this an
				// object node.
				if (type.equals("Statechart") || type.equals("Activity") || type.equals("Analysis")) {
					objectNode = true;
					break;
				}
			}
		}
		String modelType = objectNode ? "ObjectNode" : "InstanceSpecification";
		return this.createModel(modelType, element, context);
	}

	/**
	 * Adds the owner's model element as the classifier of the instance
	 * specification.
	 * 
	 */
	@Override
	protected void onFinish(ImportContext context) {
		super.connectElements(context);
		ModelElement3 element = this.getModel();
		ModelElement3 classifier = context.findModel(this.getData().getOwner());
		// Only an InstanceSpecElement model with an owner model gets the owner added as its
		// classifier.
		if (classifier != null && element instanceof InstanceSpecElement ) {
			((InstanceSpecElement)element).getClassifiers(true).addMetaModelElement(classifier);
		}
	}
}
