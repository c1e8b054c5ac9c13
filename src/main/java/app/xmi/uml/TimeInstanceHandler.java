/*
 * Imports a TimeInstance element. createCore creates it with its name and copies the stimulus and
 * timeConstraint child texts as plain strings. resolveReferences reads the XML kept for this
 * handler, treats the timeUnit and stateCondition child texts as model ids, and links the models
 * it finds.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimedElement;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class TimeInstanceHandler extends ModelElementImporter implements
		TimedElement, XmiTagNames, UmlModelTags {
	@Override
	protected void prepare(XmlElement handler, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handler,
			ModelElement3 owner, ModelProperty property, DiagramContext context) {
		
		ModelElement3 timeInstance = createForHandle(handler, "TimeInstance", UseCaseXmiReader.readName(handler), context, owner, property, this);
		UseCaseXmiReader.importName(handler, timeInstance, context);
		
		// Each property is set only when its child exists; otherwise it keeps the value it was
		// created with.
		if (handler.hasChild("stimulus")) {
			timeInstance.setModelPropertyAsString("stimulus", handler.getChildText("stimulus"));
		}
		
		if (handler.hasChild("timeConstraint")) {
			timeInstance.setModelPropertyAsString("timeConstraint", handler.getChildText("timeConstraint"));
		}
		
		return timeInstance;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ModelElement3 timeInstance = getElement();
		XmlElement xml = getHandle();
		
		// A model that cannot be found leaves the property unset and records no error.
		if (xml.hasChild("timeUnit")) {
			ModelElement3 timeUnit = context.findModel(xml.getChildText("timeUnit"));
			if (timeUnit != null) {
				timeInstance.setModelPropertyAsMetaModelElement("timeUnit", timeUnit);
			}
		}
		
		if (xml.hasChild("stateCondition")) {
			ModelElement3 stateCondition = context.findModel(xml.getChildText("stateCondition"));
			if (stateCondition != null) {
				timeInstance.setModelPropertyAsMetaModelElement("stateCondition", stateCondition);
			}
		}
	}

}
