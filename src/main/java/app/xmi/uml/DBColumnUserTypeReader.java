/*
 * Creates DBColumnUserType elements, imports their name, and copies the type attribute as a string
 * and the dbtype attribute as an int. The two helpers treat a missing attribute differently: the
 * string copy skips the write, while the int setter always writes and falls back to the current
 * value. Both loadDiagram and resolveReferences are empty.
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
 * XMIReader for DBColumnUserType elements.
 */
public class DBColumnUserTypeReader extends ModelElementImporter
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
		// Create the DBColumnUserType element.
		ModelElement3 element = createForHandle(handle,
										    "DBColumnUserType",
										    UseCaseXmiReader.readName(handle),
										    context,
										    owner,
										    property,
										    this);
		// Import properties
		UseCaseXmiReader.importName(handle, element, context);
		// The type property is written only when the attribute is present.
		copyStringProperty(element,
						   handle,
						   "type",
						   "type");
		// Reads the "dbtype" attribute into the "dbType" property, kept apart from the
		// "type" property the string copy just above writes. The current int value is the fallback.
		setIntProperty(element,
					   handle,
					   "dbType",
					   "dbtype");
		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}

	private void setIntProperty(ModelElement3 target,
								XmlElement handle,
							    String propertyName,
							    String attributeName) {
		// With no dbtype attribute, the current value comes back as the default; a property of 5
		// is written back as 5, so nothing changes.
		int attributeValue = handle.getInt(attributeName,
									  target.getModelPropertyAsInt(propertyName));
		target.setModelPropertyAsInt(propertyName,
									 attributeValue);
	}

	private void copyStringProperty(ModelElement3 target,
									 XmlElement handle,
									 String propertyName,
									 String attributeName) {
		String attributeValue = handle.getString(attributeName,
										 (String) null);
		// A null result means the attribute is absent, and the existing string is kept.
		if (attributeValue != null) {
			target.setModelPropertyAsString(propertyName, attributeValue);
		}
	}

}
