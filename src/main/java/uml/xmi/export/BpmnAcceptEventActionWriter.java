package uml.xmi.export;

import app.xmi.export2.ActionExporter;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Writes a uml:AcceptEventAction: the base action properties first, then its trigger.
 */
public class BpmnAcceptEventActionWriter extends ActionExporter {

	public BpmnAcceptEventActionWriter() {
		super("uml:AcceptEventAction");
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// Export the superclass information.
		super.exportProperties(element, xmlElement, context);
		// Get the trigger.
		ModelElement3 mTrigger = element.getModelPropertyAsCompositeMetaModelElement("trigger");
		// The trigger is written as an owned element only when present; otherwise no trigger child
		// is added.
		if (mTrigger != null) {
			// Make an element for the trigger.
			XmlElement trigEle = xmlElement.addChild("trigger");
			// Export the trigger as an owned element.
			this.exportOwnedElement(mTrigger, trigEle, context);
		}
	}
}
