package app.commands;

import app.model.ModelElement3;
import app.model.TaggedValue;
import app.project.Project2;

/** Takes a tagged value from an element. */
public class RemoveTaggedValueCommand extends TagCommand {

	private final String tagId;

	public RemoveTaggedValueCommand(String elementId, String tagId) {
		super(elementId);
		this.tagId = tagId;
	}

	@Override
	protected boolean run(Project2 project, ModelElement3 element) {
		TaggedValue tagged = find(element, tagId);
		if (tagged == null) {
			return false;
		}
		element.getModelPropertyAsCompositeMetaModelElement("taggedValues").removeChild(tagged);
		return true;
	}
}
