/*
 * Extends the accept-event mapping so the mapped action also gets a newly created event whose type
 * is a time event type. It keeps the parent's type name and changes only the style name.
 */
package app.diagram.archimatebpmn;

import app.model.ActivityNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.AcceptEventAction;
import app.model.EventType;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class AcceptTimeEventActionHandler extends AcceptEventActionHandler
{
	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		// The inherited extras run first, and only then is the event attached.
		super.applyExtras( element, container, context, any, base, plan );

		// The cast assumes the base element is an AcceptEventAction; any other type throws
		// ClassCastException.
		AcceptEventAction action = (AcceptEventAction)base;

		ActivityNode event = (ActivityNode)container.createElement( "Event" );

		// Each call creates a fresh event and a fresh "EventTypeTime" element from the repository.
		event.setEventType( (EventType)container.createElement( "EventTypeTime" ) );

		action.setEvent( event );
	}

	protected String getStyleName()
	{
		return "AcceptTimeEventAction";
	}

	protected String getTypeName()
	{
		return super.getTypeName();
	}
}
