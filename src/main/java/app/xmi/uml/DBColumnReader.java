package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Column;
import app.model.DatabaseElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMIReader for DBColumn elements.
 */
public class DBColumnReader extends ModelElementImporter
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
		// Create the DBColumn element.
		Column element = (Column) createForHandle(handle,
											  "DBColumn",
											  UseCaseXmiReader.readName(handle),
											  context,
											  owner,
											  property,
											  this);
		// Import properties
		UseCaseXmiReader.importName(handle, element, context);
		// Each setter gets the element's current value as its fallback, so a missing attribute
		// leaves the field unchanged.
		element.setDefaultValue(getStringAttribute(handle,
														 "defaultValue",
														 element.getDefaultValue()));
		element.setType(getStringAttribute(handle,
													  "type",
													  element.getType()));
		element.setNullable(getBooleanAttribute(handle,
														   "nullable",
														   element.isNullable()));
		element.setUnique(getBooleanAttribute(handle,
														   "unique",
														   element.isUnique()));
		element.setPrimaryKey(getBooleanAttribute(handle,
													       "primaryKey",
														   element.isPrimaryKey()));
		element.setTypeName(getStringAttribute(handle,
													     "typeName",
													     element.getTypeName()));
		element.setCheckConstraint(getStringAttribute(handle,
														 "checkConstraint",
														 element.getCheckConstraint()));
		element.setLength(getIntAttribute(handle,
												       "length",
												       element.getLength()));
		element.setScale(getIntAttribute(handle,
													 "scale",
													 element.getScale()));
		element.setIdGenerator(getStringAttribute(handle,
									  			   "idGenerator",
									  			   element.getIdGenerator()));
		// Unlike the other fields, the key has no fallback; it is set only when the attribute is
		// present.
		String attributeValue = getStringAttribute(handle,
														       "idGeneratorKey",
														       null);
		if (attributeValue != null) {
			element.setIdGeneratorKey(attributeValue);
		}
		element.setSyncType(getIntAttribute(handle,
													         "syncType",
													         element.getSyncType()));
		// Resolve Foreign Key Constraints.
		UseCaseXmiReader.importElementCollection(element,
				"foreignKeyConstraints",
				handle,
				"foreignKeyConstraints",
				context);
		// Resolve column user types
		UseCaseXmiReader.importElementCollection(element,
				"userTypes",
				handle,
				"columnUserTypes",
				context);
		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = getHandle();
		// Load the Attribute Model
		this.linkModelElement(getElement(),
							  handle,
							  "attributeModel",
							  "attributeModel",
							  context);
	}

	private int getIntAttribute(XmlElement handle, String attributeName, int defaultValue) {
		// Get the value.
		return handle.getInt(attributeName, defaultValue);
	}

	private boolean getBooleanAttribute(XmlElement handle, String attributeName, boolean defaultValue) {
		// Get the value.
		return handle.getBoolean(attributeName, defaultValue);
	}

	private String getStringAttribute(XmlElement handle, String attributeName, String defaultValue) {
		// Get the value.
		return handle.getString(attributeName, defaultValue);
	}

	/**
	 * Links up the passed ModelElement to the attribute with the passed key in the
	 * passed tag.  Searches the passed context for the ModelElement to link.
 	 *
	 * @param element ModelElement to link.
	 *                This element should be bound in the Context of parsing already or
	 *                it will not be linked up, and no error will be thrown.
	 * @param tag XMI tag which contains the attribute to use in the linkage to element.
	 * @param modelPropertyName Name of the ModelProperty on the passed ModelElement, element,
	 *                to associate to the model element.
	 * @param attributeName Name of the attribute in the XMI tag that contains the key
	 *                      to search for in the context of parsing to link to.
	 * @param context ImportContext to use in parsing.
	 */
	private void linkModelElement(ModelElement3 element,
								  XmlElement tag,
								  String modelPropertyName,
								  String attributeName,
								  DiagramContext context) {
		// Resolve the target element
		String attributeValue = tag.getString(attributeName, (String) null);
		if (attributeValue != null) {
			ModelElement3 target = context.findModel(attributeValue);
			if (target != null) {
				element.setModelPropertyAsMetaModelElement(modelPropertyName,
														   target);
			}
		}
	}

}
