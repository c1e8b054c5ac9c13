package app.commands;

import app.model.ModelElement3;
import app.model.TaggedValue;
import app.project.Project2;

/** Gives a tagged value of an element a new name. */
public class RenameTaggedValueCommand extends TagCommand {

	private final String tagId;
	private final String name;

	public RenameTaggedValueCommand(String elementId, String tagId, String name) {
		super(elementId);
		this.tagId = tagId;
		this.name = name;
	}

	@Override
	protected boolean run(Project2 project, ModelElement3 element) {
		TaggedValue tagged = find(element, tagId);
		if (tagged == null) {
			return false;
		}
		tagged.setName(name);
		return true;
	}
}
