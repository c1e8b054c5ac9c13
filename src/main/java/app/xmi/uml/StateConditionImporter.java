/*
 * Creates a StateCondition model element from its XMI handle and imports its name. There are no
 * children to resolve beforehand and no references to link afterwards, so prepare and
 * resolveReferences are empty.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StateConditionProvider;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class StateConditionImporter extends ModelElementImporter
	implements  StateConditionProvider, XmiTagNames, UmlModelTags 	{

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// do nothing
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		// The name is used twice: readName supplies it at creation, and importName applies it to
		// the created element.
		ModelElement3 stateCondition = createForHandle(handle, "StateCondition", 
			UseCaseXmiReader.readName(handle), context, parent, property, this);
		UseCaseXmiReader.importName(handle, stateCondition, context);
		return stateCondition;
	}	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// do nothing
	}
}
