/*
 * Object conversion node whose getModelObject returns the reverse conversion as an
 * ObjectConverter.
 */
package app.convert.collaboration;

import converters.ObjectConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class CollaborationObjectConverter extends ModelObject implements ModelObjectHolder {

	public CollaborationObjectConverter() {

	}

	public CollaborationObjectConverter(ModelObject holder) {

		super(holder);
	}

	@Override
	public String getType() {

		return "CollaborationObjectToSequenceObject";
	}

	public String getTypeName() {

		return "SequenceObjectToCollaborationObject";
	}

	public ModelObject getModelObject() {

		ModelObject replacement = new ObjectConverter();
		// The ids are crossed: the new object's source is this node's target, and its target is
		// this node's source.
		replacement.setSourceId(getTargetId());
		replacement.setTargetId(getSourceId());
		int childCount = getChildCount();
		// Each child is reversed by its own getModelObject, so the result mirrors the subtree of
		// holders at every depth.
		for (int idx = 0; idx < childCount; ++idx) {
			ModelObject child = getChild(idx);
			if (child instanceof ModelObjectHolder) {
				ModelObject subReplacement = ((ModelObjectHolder) child).getModelObject();
				if (subReplacement != null) replacement.addChild(subReplacement);
			}
		}
		return replacement;
	}
}
