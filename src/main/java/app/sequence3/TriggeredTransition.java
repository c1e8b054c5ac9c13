package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model.ActivityElement2;
import app.model.CompositeElement2;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model14.ClassNode;

/**
 * Creates a triggered transition between two states.
 * 
 *
 */
public class TriggeredTransition extends ConnectorImporter
        implements ElementHandler {

	/**
	 * Creates a new importer handler.
	 */
	public TriggeredTransition() { super("Transition2"); }

	/**
	 * Creates the relationship between the two elements and sets the trigger
	 * from the keyword, the guard from the label and the activity from the
	 * caption, if any.
	 */
	@Override
	protected Relationship2 createElement(ImportContext context) {
        // Trigger, guard and activity are each applied only when their source text is not null.
        ClassNode conn = getDefinition();
		Relationship2 transition = super.createElement(context);
		if(conn.getKeyword() != null) {
			// Composite transitions get a trigger element; others store the keyword as a plain
			// property.
			if(transition instanceof CompositeElement2) {
				CompositeElement2 composite = (CompositeElement2)transition;
				ModelElement3 trigger = context.getProject().createModelElement("AnyTrigger");
				trigger.setName(conn.getKeyword());
				composite.getTriggers().addMetaModelElement(trigger);
			} else {
				transition.setModelPropertyAsString("trigger", conn.getKeyword());
			}
		}
		if(conn.getLabel() != null)
			transition.setModelPropertyAsString("guard", conn.getLabel());
		if(conn.getCaption() != null) {
			// The caption becomes an activity only on composite transitions; other transitions
			// ignore it.
			if(transition instanceof CompositeElement2) {
				CompositeElement2 composite = (CompositeElement2)transition;
				ActivityElement2 action = (ActivityElement2)context.getProject().createModelElement("Activity");
				action.setName(conn.getCaption());
				composite.setActivity(action);
			}
		}
		return transition;
	}

}
