package app.commands;

import app.model.ModelElement3;
import app.model.TaggedValue;
import app.project.Project2;

/**
 * A change of the tagged values of an element of a project, which the element and the tagged
 * value are found for by id when it is run; execute answers whether it changed the model.
 */
public abstract class TagCommand {

	protected final String elementId;

	protected TagCommand(String elementId) {
		this.elementId = elementId;
	}

	public boolean execute(Project2 project) {
		ModelElement3 element = project == null || elementId == null ? null : project.getRepository().getModelElementById(elementId);
		return element != null && !element.isDeleted() && run(project, element);
	}

	protected abstract boolean run(Project2 project, ModelElement3 element);

	/** The tagged value of that id among the element's; null when it has none. */
	protected static TaggedValue find(ModelElement3 element, String tagId) {
		ModelElement3 container = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (container == null || tagId == null) {
			return null;
		}
		for (ModelElement3 child : container.toChildrenArray("TaggedValue")) {
			if (tagId.equals(child.getId())) {
				return (TaggedValue) child;
			}
		}
		return null;
	}

	/**
	 * Sets the value: a model element tag (model type 1) refers to the element whose id is the extra
	 * text and keeps the value as its text; the others keep the value.
	 */
	protected static void setValue(Project2 project, TaggedValue tagged, String value, String extra) {
		if (tagged.getType() == 1) {
			ModelElement3 referenced = extra == null ? null : project.getRepository().getModelElementById(extra);
			tagged.setReferencedElement(referenced);
			tagged.setValue(referenced == null ? null : value);
		} else {
			tagged.setValue(value);
		}
	}
}
