package app.commands;

import app.model.ModelElement3;
import app.model.TaggedValue;
import app.project.Project2;

/** Gives a tagged value of an element a new value (for a model element tag, the element of the extra id). */
public class UpdateTagCommand extends TagCommand {

	private final String tagId;
	private final String value;
	private final String extra;

	public UpdateTagCommand(String elementId, String tagId, String value, String extra) {
		super(elementId);
		this.tagId = tagId;
		this.value = value;
		this.extra = extra;
	}

	@Override
	protected boolean run(Project2 project, ModelElement3 element) {
		TaggedValue tagged = find(element, tagId);
		if (tagged == null) {
			return false;
		}
		setValue(project, tagged, value, extra);
		return true;
	}
}
