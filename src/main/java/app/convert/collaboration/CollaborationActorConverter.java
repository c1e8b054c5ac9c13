/*
 * Actor conversion node that builds its reverse on request: an ActorConverter with source and
 * target ids swapped, holding the reversed forms of its children.
 */
package app.convert.collaboration;

import converters.ActorConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class CollaborationActorConverter extends ModelObject implements ModelObjectHolder {

	public CollaborationActorConverter() {

	}

	public CollaborationActorConverter(ModelObject holder) {

		super(holder);
	}

	@Override
	public String getType() {

		return "CollaborationActorToSequenceActor";
	}

	public String getTypeName() {

		return "SequenceActorToCollaborationActor";
	}

	public ModelObject getModelObject() {

		ModelObject replacement = new ActorConverter();
		replacement.setSourceId(getTargetId());
		replacement.setTargetId(getSourceId());
		int childCount = getChildCount();
		for (int idx = 0; idx < childCount; ++idx) {
			ModelObject child = getChild(idx);
			// Children that are not holders, or whose holder returns null, are skipped. The rest
			// are added in their original order.
			if (child instanceof ModelObjectHolder) {
				ModelObject subReplacement = ((ModelObjectHolder) child).getModelObject();
				if (subReplacement != null) replacement.addChild(subReplacement);
			}
		}
		return replacement;
	}
}
