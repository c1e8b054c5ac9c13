/*
 * Imports a database procedure as a DBProcedure. Creation reads the schema, procedure name, create
 * statement and type code from the extension element. resolveReferences then links the return
 * class, the return result set and the operation by idref, and reads the returnParameters
 * reference list. Both steps do nothing when the element has no extension.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.DBProcedure;
import app.model.ProcedureResultSet;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.OperationElement;
import app.model.PackageElement;
import xmi.metamodel.ProcedureProvider;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ProcedureHandler extends ModelElementImporter implements ProcedureProvider, ExtensionTags
{

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		// The cast requires the element created for Procedure to be a DBProcedure.
		DBProcedure result = (DBProcedure) createModelElement(element, "Procedure", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, result, context);

		XmlElement extensionElement = ImportUtils.getExtension(element);
		if (extensionElement != null)
		{
			// Read schema string.
			XmlElement schemaElement = extensionElement.getChild("schema", 0);
			if (schemaElement != null)
			{
				// Each string setter runs only when its value attribute is present, so an absent
				// one keeps the procedure's existing value.
				String value = schemaElement.getString("value", (String) null);
				if (value != null)
				{
					result.setSchema(value);
				}
			}
			
			// Read proc name.
			XmlElement procNameElement = extensionElement.getChild("procedureName", 0);
			if (procNameElement != null)
			{
				String value = procNameElement.getString("value", (String) null);
				if (value != null)
				{
					result.setProcedureName(value);
				}
			}
			
			// Read create statement.
			XmlElement createStatementElement = extensionElement.getChild("createStatement", 0);
			if (createStatementElement != null)
			{
				String value = createStatementElement.getString("value", (String) null);
				if (value != null)
				{
					result.setCreateStatement(value);
				}
			}
			
			// Proc type.
			XmlElement typeElement = extensionElement.getChild("type", 0);
			if (typeElement != null)
			{
				// The current type is passed as getInt's default, so a missing value rewrites the
				// same code, while a value of 2 sets the type to 2.
				int typeValue = result.getType();
				typeValue = typeElement.getInt("value", typeValue);
				result.setType(typeValue);
			}
		}
		
		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		DBProcedure result = (DBProcedure)getModelElement();
		XmlElement extensionElement = ImportUtils.getExtension(getXmlElement());
		if (extensionElement != null)
		{
			// Each of the three links is set only if its idref resolves to the expected kind:
			// PackageElement for returnClass, ProcedureResultSet for returnResultSet,
			// OperationElement for operation.
			XmlElement returnClassElement = extensionElement.getChild("returnClass", 0);
			if (returnClassElement != null)
			{
				String id = returnClassElement.getString("idref", (String)null);
				if (id != null)
				{
					ModelElement3 element = context.findModel(id);
					if (element != null && element instanceof PackageElement)
					{
						result.setReturnClass((PackageElement)element);
					}
				}
			}
			
			XmlElement returnResultSetElement = extensionElement.getChild("returnResultSet", 0);
			if (returnResultSetElement != null)
			{
				String id = returnResultSetElement.getString("idref", (String)null);
				if (id != null)
				{
					ModelElement3 element = context.findModel(id);
					if (element != null && element instanceof ProcedureResultSet)
					{
						result.setReturnResultSet((ProcedureResultSet)element);
					}
				}
			}
			
			// After the operation link, the returnParameters list is read from the extension's
			// returnParameters child through XmiPropertyReader.readReferenceList.
			XmlElement operationElement = extensionElement.getChild("operation", 0);
			if (operationElement != null)
			{
				String id = operationElement.getString("idref", (String)null);
				if (id != null)
				{
					ModelElement3 element = context.findModel(id);
					if (element != null && element instanceof OperationElement)
					{
						result.setOperation((OperationElement)element);
					}
				}
			}
			
			// Read returnParameters.
			XmiPropertyReader.readReferenceList(result, "returnParameters", extensionElement, "returnParameters", context);
		}
	}

}
