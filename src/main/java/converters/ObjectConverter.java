/*
 * Describes an object conversion and builds its reverse: getModelObject creates a
 * CollaborationObjectConverter with this object's target id as its source and its source id as its
 * target.
 */
package converters;

import app.convert.collaboration.CollaborationObjectConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class ObjectConverter extends ModelObject implements ModelObjectHolder {
	public ObjectConverter() {
		super();
	}

	public ObjectConverter(ModelObject value) {
		super(value);
	}

	@Override
	public String getType() {
		return "SequenceObjectToCollaborationObject";
	}

	public String getTypeName() {
		return "CollaborationObjectToSequenceObject";
	}

	public ModelObject getModelObject() {
		ModelObject value = new CollaborationObjectConverter();
		value.setSourceId(getTargetId());
		value.setTargetId(getSourceId());

		// Holder children are reversed in order; non-holders and null results add nothing.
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
