/*
 * Describes an actor conversion and builds its reverse: getType and getTypeName name the two
 * directions, and getModelObject returns a CollaborationActorConverter with source and target ids
 * swapped.
 */
package converters;

import app.convert.collaboration.CollaborationActorConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class ActorConverter extends ModelObject implements ModelObjectHolder {
	public ActorConverter() {
		super();
	}

	public ActorConverter(ModelObject value) {
		super(value);
	}

	@Override
	public String getType() {
		return "SequenceActorToCollaborationActor";
	}

	public String getTypeName() {
		return "CollaborationActorToSequenceActor";
	}

	public ModelObject getModelObject() {
		ModelObject value = new CollaborationActorConverter();
		value.setSourceId(getTargetId());
		value.setTargetId(getSourceId());

		// Child holders are reversed recursively and appended in child order; other children and
		// null results are skipped.
		for (int i = 0, iCount = getChildCount();i < iCount;i++) {
			ModelObject child = getChild(i);

			if (child instanceof ModelObjectHolder) {
				ModelObject model = ((ModelObjectHolder) child).getModelObject();
				
				if (model != null) {
					value.addChild(model);
				}
			}
		}
		return value;
	}
}
