/*
 * Copies a message's model properties from a source connector onto a target node's element when
 * execute runs. Name, sequence number, asynchronous flag and documentation are copied as values.
 * The target's stereotypes are replaced by the source's names. Return value, action type and files
 * are copied through a ConversionContext within their own project.
 */
package copy;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.model.ConversionContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.StereotypeProperty;
import app.model4.Operation2;
import app.project.Project2;

public class MessageCopier extends Operation2 {
	@Override
	public void execute() {
		ModelElement3 sourceElement = source.menuOpen();
		ModelElement3 targetElement = target.menuOpen();
		String name, documentation, sequenceNumber;
		boolean asynchronous;

		name = sourceElement.getModelPropertyAsString("name");
		sequenceNumber = sourceElement.getModelPropertyAsString("sequenceNumber");
		asynchronous = sourceElement.getModelPropertyAsBoolean("asynchronous");
		documentation = sourceElement.getModelPropertyAsString("documentation");
		targetElement.setModelPropertyAsString("name", name);
		// The cast is unchecked, so the target's "stereotypes" property must be a
		// StereotypeProperty.
		StereotypeProperty stereotypeProperty = (StereotypeProperty) targetElement.getModelPropertyByName("stereotypes");
		ModelElementCollection stereotypes = stereotypeProperty.getElements();
		ModelElement3[] stereotypeElements = stereotypes.toMetaModelElementArray();

		if (stereotypeElements != null) {
			// Every existing target stereotype is removed by name, then the source's names are
			// added in the target's repository. When the target array is null, neither removal nor
			// copying happens.
			for (int i = stereotypeElements.length - 1;i >= 0;i--) {
				stereotypeProperty.removeStereotype(stereotypeElements[i].getName());
			}
			ModelElementCollection sourceStereotypes = ((StereotypeProperty) sourceElement.getModelPropertyByName("stereotypes")).getElements();
			for (int i = 0;i < sourceStereotypes.metaModelElementCount();i++) {
				stereotypeProperty.addStereotype(sourceStereotypes.getMetaModelElementAt(i).getName(),
						targetElement.getModelRepository());
			}
		}
		targetElement.setModelPropertyAsString("sequenceNumber", sequenceNumber);
		targetElement.setModelPropertyAsBoolean("asynchronous", asynchronous);
		targetElement.setModelPropertyAsString("documentation", documentation);

		// A composite value is deep copied with a context whose source and target are both the
		// value's own project. A null value is still written to the target.
		ModelElement3 returnValue = sourceElement.getModelPropertyAsCompositeMetaModelElement("returnValue");

		if (returnValue != null) {
			Project2 project = returnValue.getModelRepository().getProject();
			
			returnValue = returnValue.getCopy(new ConversionContext(project, project));
		}
		targetElement.setModelPropertyAsCompositeMetaModelElement("returnValue", returnValue);

		ModelElement3 actionType = null;
		String type = source.getElementType();

		// For example, a connector of type SequenceCreateMessage gets the repository's
		// ActionTypeCreate element, and its own actionType property is ignored.
		if ("SequenceCreateMessage".equals(type)) {
			actionType = targetElement.getModelRepository().getMetaModelElement("ActionTypeCreate");
		} else {
			actionType = sourceElement.getModelPropertyAsCompositeMetaModelElement("actionType");

			if (actionType != null) {
				Project2 project = actionType.getModelRepository().getProject();
				
				actionType = actionType.getCopy(new ConversionContext(project, project));
			}
		}
		targetElement.setModelPropertyAsCompositeMetaModelElement("actionType", actionType);

		ModelElement3 files = (sourceElement.getModelPropertyAsCompositeMetaModelElement("files"));
		
		if (files != null) {
			Project2 project = files.getModelRepository().getProject();
			
			files = files.getCopy(new ConversionContext(project, project));
		}
		targetElement.setModelPropertyAsCompositeMetaModelElement("files", files);
	}

	public DiagramNode getTarget() {
		return target;
	}

	public Connector getSource() {
		return source;
	}

	public void setTarget(DiagramNode value) {
		target = value;
	}

	public void setSource(Connector value) {
		source = value;
	}

	/**
	 * The source is a Connector: execute calls both menuOpen and getElementType on it, while the
	 * target only needs menuOpen.
	 */
	private Connector source = null;
	private DiagramNode target = null;
}
