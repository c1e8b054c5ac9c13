/*
 * Describes a diagram conversion and builds its reverse, a CollaborationDiagramConverter with
 * source and target ids swapped. Actions hand message converters back through setMessageConverter,
 * which appends them as children. getModelObject then reverses every child holder that returns
 * non-null, so a converter appears in the result only if it was added before that call.
 */
package converters;

import app.convert.collaboration.CollaborationDiagramConverter;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class DiagramConverter extends ModelObject implements ModelObjectHolder {
	public DiagramConverter() {
		super();
	}

	public DiagramConverter(ModelObject value) {
		super(value);
	}

	@Override
	public String getType() {
		return "SequenceDiagramToCollaborationDiagram";
	}

	public String getTypeName() {
		return "CollaborationDiagramToSequenceDiagram";
	}

	/** Takes the message converter back as one of its children. */
	public void setMessageConverter(MessageConverter converter) {
		addChild(converter);
	}

	public ModelObject getModelObject() {
		ModelObject value = new CollaborationDiagramConverter();
		value.setSourceId(getTargetId());
		value.setTargetId(getSourceId());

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
