/*
 * Imports an embedded sub-process. After the base sub-process converter builds the activity, a
 * BPEmbeddedSubProcess type is attached and marked embedded. Its cancelRemainingInstances flag,
 * ordering and loop type are read from the XML.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Activity;
import app.model.EmbeddedSubProcess;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class SubProcessConverter2 extends SubProcessConverter {

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		super.buildElement(importer, parent, parentElement, parentProperty);
		XmlElement xml = getNode();

		// Create the model
		EmbeddedSubProcess subProcess = (EmbeddedSubProcess) createModelElement(
				(Activity) getModel(), "subProcessType", "BPEmbeddedSubProcess", importer, xml, this);

		subProcess.setEmbedded(true);
		// cancelRemainingInstances defaults to true when the attribute is absent.
		subProcess.setCancelRemainingInstances(
				xml.getBooleanAttribute(attributeNames.cancelRemainingInstances, true));
		// Ordering: 0 = Sequential, 1 = Parallel
		String ordering = xml.getAttribute(attributeNames.ordering, "Parallel");
		// Only the exact value Sequential gives 0. A missing attribute defaults to Parallel, and
		// any other value, such as sequential in lower case, also gives 1.
		if ("Sequential".equals(ordering)) {
			subProcess.setOrdering(0);
		} else {
			subProcess.setOrdering(1);
		}
		// The loop type is read from the loopType child and falls back to the sub-process's
		// default loop type.
		String loopType = getStringOrDefault(xml, elementNames.loopType, subProcess.getDefaultLoopType());
		subProcess.setLoopType(loopType);
	}
}
