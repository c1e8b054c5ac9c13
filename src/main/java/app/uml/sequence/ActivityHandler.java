package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import diagram.stereotypes.SlotValue;

/**
 * A shape activity handler.
 */
interface ActivityHandler {
	/**
	 * Apply a stereotype slot to the activity.
	 * 
	 * @param activity The activity.
	 * @param attr The stereotype attribute value.
	 * @param all All known slots.
	 * @param context The diagram context.
	 */
	void applyAttribute(ModelElement3 activity, SlotValue attr, SlotValue[] all, DiagramContext context);
	
	/**
	 * Finish to build the activity.
	 * 
	 * @param activity The activity.
	 * @param context The diagram context.
	 */
	void finishActivity(ModelElement3 activity, DiagramContext context);
}
