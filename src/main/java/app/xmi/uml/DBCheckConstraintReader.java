/*
 * Creates DBCheckConstraint elements, imports their name and copies the checkConstraint attribute
 * into the string property of the same name. Both loadDiagram and resolveReferences are empty, so
 * the element holds no references to resolve later.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.DatabaseElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMIReader for DBCheckConstraint elements.
 */
public class DBCheckConstraintReader extends ModelElementImporter
									 implements DatabaseElement,
									 			XmiTagNames {

	@Override
	public void loadDiagram(XmlElement handle,
							   DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Create the DBCheckConstraint element.
		ModelElement3 element = createForHandle(handle,
										    "DBCheckConstraint",
										    UseCaseXmiReader.readName(handle),
										    context,
										    owner,
										    property,
										    this);
		// Import properties
		UseCaseXmiReader.importName(handle, element, context);
		// When the attribute is absent, the property keeps its current value.
		if (handle.hasAttribute("checkConstraint")) {
			element.setModelPropertyAsString("checkConstraint", handle.getAttribute("checkConstraint"));
		}
		return element;
	}

	/**
	 * All data is read in createCore, so nothing is left to resolve.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
	}

}
