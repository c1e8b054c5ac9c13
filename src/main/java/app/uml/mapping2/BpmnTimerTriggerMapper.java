/*
 * Imports a BPTimerTrigger. createCore creates it, copies its name and the timeDate and timeCycle
 * string values from the extension, and imports the extension's properties. resolveReferences
 * applies those properties afterwards; prepare does nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimerTrigger;
import app.xml.XmlElement;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the BPTimerTrigger model element. Tag <code>"timeDate"</code> is mapped to the TimerTrigger.timeDate
 * property; tag <code>"timeCycle"</code> is mapped to the TimerTrigger.timeCycle property.
 */
public class BpmnTimerTriggerMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// nothing to do			
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		// The cast relies on createElement returning a TimerTrigger for the "BPTimerTrigger" type.
		TimerTrigger timer = (TimerTrigger)createElement(element, "BPTimerTrigger", XmiPropertyIo.readAnchorName(element, context),
			     									    context, owner, prop, this);

		// map the name
		XmiPropertyIo.importName(element, timer, context);

		// map attributes and properties
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {

			// get timeDate
			XmlElement timeDateElt = ext.getChild("timeDate", 0);
			// timeDate and timeCycle are read independently, so either, both or neither may be
			// set, each from its first matching child only.
			if (timeDateElt != null) {
				String value = timeDateElt.getAttribute("value", (String)null);
				// A tag without a value attribute leaves the timer's existing value unchanged.
				if (value != null) {
					timer.setTimeDate(value);
				}				
			}
			// get timeCycle
			XmlElement timeCycleElt = ext.getChild("timeCycle", 0);
			if (timeCycleElt != null) {
				String value = timeCycleElt.getAttribute("value", (String)null);
				if (value != null) {
					timer.setTimeCycle(value);
				}				
			}

			// import properties
			PropertyExporter.importProperties(element, ext, timer, context);
		}

		return timer;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement element = getXmlElement();
		ModelElement3 modelElement = getElement();

		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// Applies the properties imported in createCore once the reference step runs.
			PropertyExporter.applyProperties(element, ext, modelElement, context);
		} 
	}
}
