package app.commands;

import app.model.ModelElement3;
import app.model.ReferenceUtils;
import app.model.TaggedValue;
import app.project.Project2;

/**
 * Adds a tagged value of a name, value and editor tag type (ReferenceUtils) to an element, with its
 * container where the element has none yet; an enumeration tag refers to its enumeration.
 */
public class CreateTagCommand extends TagCommand {

	private final String name;
	private final String value;
	private final short type;
	private final String extra;
	private final String enumerationId;
	private TaggedValue created;

	public CreateTagCommand(String elementId, String name, String value, short type, String extra, String enumerationId) {
		super(elementId);
		this.name = name;
		this.value = value;
		this.type = type;
		this.extra = extra;
		this.enumerationId = enumerationId;
	}

	@Override
	protected boolean run(Project2 project, ModelElement3 element) {
		ModelElement3 container = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (container == null) {
			container = project.getRepository().createElement("TaggedValueContainer");
			element.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
		}
		created = (TaggedValue) container.createChild("TaggedValue", name);
		created.setType(ReferenceUtils.toModelType(type));
		if (enumerationId != null) {
			created.setReferencedElement(project.getRepository().getModelElementById(enumerationId));
		}
		setValue(project, created, value, extra);
		return true;
	}

	/** The tagged value made by the last run; null before it. */
	public TaggedValue getCreatedElement() {
		return created;
	}
}
