/*
 * Creates a Signal model element from its XMI handle in createCore, copying its name, visibility,
 * and the abstract, leaf and root flags. prepare and resolveReferences are empty because a signal
 * has nothing to resolve before or after creation.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class SignalImporter extends ModelElementImporter {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		
		ModelElement3 newElement = createForHandle(handle, "Signal", 
			UseCaseXmiReader.readName(handle), context, parent, property, this);
		UseCaseXmiReader.importName(handle, newElement, context);
		UseCaseXmiReader.importVisibility(handle, newElement);
		// Each call pairs an XMI attribute name with the model's flag name, for example isAbstract
		// in XMI with abstract on the element.
		UseCaseXmiReader.syncBooleanFlag(handle, newElement, "isAbstract", "abstract");
		UseCaseXmiReader.syncBooleanFlag(handle, newElement, "isLeaf", "leaf");
		UseCaseXmiReader.syncBooleanFlag(handle, newElement, "isRoot", "root");
		return newElement;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
