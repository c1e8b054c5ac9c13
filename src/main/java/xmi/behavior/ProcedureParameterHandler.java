/*
 * Imports a stored-procedure parameter as a ProcedureParameter. Creation copies the type name and
 * the numeric type, data type and database type codes from the extension element.
 * resolveReferences links the return attribute and the parameter named by their idrefs, and does
 * nothing when there is no extension.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import v.model.Parameter2;
import app.model.ProcedureParameter;
import xmi.metamodel.ProcedureProvider;
import app.model.AssociationEnd3;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ProcedureParameterHandler extends ModelElementImporter implements ProcedureProvider, ExtensionTags
{

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{

	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		// The cast requires the element created for ProcedureParameter to be a ProcedureParameter.
		ProcedureParameter result = (ProcedureParameter) createModelElement(element, "ProcedureParameter", XmiPropertyReader.getId(element), context, owner, ownerProperty,
				this);
		XmiPropertyReader.readModelElement(element, result, context);

		// Read parameter properties.
		XmlElement extensionElement = ImportUtils.getExtension(element);
		if (extensionElement != null)
		{
			// Base type.
			XmlElement typeNameElement = extensionElement.getChild("typeName", 0);
			// The type name is set only when the value attribute is present; otherwise the
			// existing name stays.
			if (typeNameElement != null)
			{
				String value = typeNameElement.getString("value", (String) null);
				if (value != null)
				{
					result.setTypeName(value);
				}
			}

			XmlElement typeElement = extensionElement.getChild("type", 0);
			if (typeElement != null)
			{
				// The type, dataType and dbType codes each pass their current value as getInt's
				// default, so a child without a value keeps the old code, while a value of 4 sets
				// that code to 4.
				int typeValue = result.getType();
				typeValue = typeElement.getInt("value", typeValue);
				result.setType(typeValue);
			}

			// Get Data type value.
			XmlElement dataTypeElement = extensionElement.getChild("dataType", 0);
			if (dataTypeElement != null)
			{
				int dataTypeValue = result.getDataType();
				dataTypeValue = dataTypeElement.getInt("value", dataTypeValue);
				result.setDataType(dataTypeValue);
			}
			XmlElement dbTypeElement = extensionElement.getChild("dbType", 0);
			if (dbTypeElement != null)
			{
				int dbTypeValue = result.getDbType();
				dbTypeValue = dbTypeElement.getInt("value", dbTypeValue);
				result.setDbType(dbTypeValue);
			}
		}

		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ProcedureParameter result = (ProcedureParameter) getModelElement();
		XmlElement extensionElement = ImportUtils.getExtension(getXmlElement());
		if (extensionElement != null)
		{
			// The return attribute must resolve to an AssociationEnd3; an unknown id or any other
			// kind of element leaves it unset.
			XmlElement returnAttrElement = extensionElement.getChild("returnAttribute", 0);
			if (returnAttrElement != null)
			{
				String id = returnAttrElement.getString("idref", (String) null);
				if (id != null)
				{
					ModelElement3 element = context.findModel(id);
					if (element != null && element instanceof AssociationEnd3)
					{
						result.setReturnAttribute((AssociationEnd3) element);
					}
				}
			}
			
			// The parameter link accepts only a Parameter2, and other element kinds are ignored
			// the same way.
			XmlElement parameterElement = extensionElement.getChild("parameter", 0);
			if (parameterElement != null)
			{
				String id = parameterElement.getString("idref", (String) null);
				if (id != null)
				{
					ModelElement3 element = context.findModel(id);
					if (element != null && element instanceof Parameter2)
					{
						result.setParameter((Parameter2) element);
					}
				}
			}
		}
	}

}
