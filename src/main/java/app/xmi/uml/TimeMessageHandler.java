/*
 * Imports a TimeMessage element: createCore creates it and imports its name, and resolveReferences
 * reads the startTime and endTime attributes as model ids and sets the matching ends.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeInstance;
import app.model.TimeMessage;
import app.model.TimedElement;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class TimeMessageHandler extends ModelElementImporter implements
		TimedElement, XmiTagNames, UmlModelTags {
	@Override
	protected void prepare(XmlElement handler, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handler,
			ModelElement3 owner, ModelProperty property, DiagramContext context) {
		
		TimeMessage timeMessage = (TimeMessage)createForHandle(handler, "TimeMessage", UseCaseXmiReader.readName(handler), context, owner, property, this);
		UseCaseXmiReader.importName(handler, timeMessage, context);
		return timeMessage;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		TimeMessage timeMessage = (TimeMessage)getElement();
		XmlElement xml = getHandle();
		
		String refId = xml.getAttribute("startTime", null);
		// The start is set only when the id names a model that is a TimeInstance; a missing model,
		// or one of another type, leaves it unset and records no error.
		if (refId != null) {
			ModelElement3 instance = context.findModel(refId);
			if (instance != null && instance instanceof TimeInstance) {
				timeMessage.setStartTime((TimeInstance)instance);
			}
		}
		
		// The end follows the same rule, independently of whether the start was found.
		refId = xml.getAttribute("endTime", null);
		if (refId != null) {
			ModelElement3 instance = context.findModel(refId);
			if (instance != null && instance instanceof TimeInstance) {
				timeMessage.setEndTime((TimeInstance)instance);
			}
		}

	}
	
}
