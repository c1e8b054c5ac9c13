/*
 * Message conversion node that builds its reverse as a MessageConverter, with swapped ids and
 * reversed child holders, and also carries a source name and a target name.
 */
package app.convert.collaboration;

import converters.MessageConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class CollaborationMessageConverter extends ModelObject implements ModelObjectHolder {

	public CollaborationMessageConverter() {

	}

	public CollaborationMessageConverter(ModelObject holder) {

		super(holder);
	}

	@Override
	public String getType() {

		return "CollaborationMessageToSequenceMessage";
	}

	public String getTypeName() {

		return "SequenceMessageToCollaborationMessage";
	}

	public ModelObject getModelObject() {

		ModelObject replacement = new MessageConverter();
		replacement.setSourceId(getTargetId());
		replacement.setTargetId(getSourceId());
		int childCount = getChildCount();
		for (int idx = 0; idx < childCount; ++idx) {
			ModelObject child = getChild(idx);
			// Only holder children contribute, and a null result from one is skipped.
			if (child instanceof ModelObjectHolder) {
				ModelObject subReplacement = ((ModelObjectHolder) child).getModelObject();
				if (subReplacement != null) replacement.addChild(subReplacement);
			}
		}
		return replacement;
	}
	
	/**
	 * The names are plain fields that stay null until set. getModelObject does not copy them into
	 * the reversed object, so they do not carry over.
	 */
	public String getSourceName() {
		return sourceName;
	}
	
	public String getTargetName() {
		return targetName;
	}
	
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	
	private String sourceName = null;
	private String targetName = null;
}
