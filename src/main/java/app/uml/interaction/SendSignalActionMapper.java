/*
 * Creates a SendSignalAction model element from an XMI element, named after that element; the
 * prepare and resolveReferences steps do nothing.
 */
package app.uml.interaction;

import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.SendSignalElement;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class SendSignalActionMapper extends ModelElementImporter {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		// The element is created under the given owner and owning property, and importName then
		// copies its name from the handle.
		SendSignalElement core = (SendSignalElement) createForHandle(handle, "SendSignalAction", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
		UseCaseXmiReader.importName(handle, core, context);
		return core;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
