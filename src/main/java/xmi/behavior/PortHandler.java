/*
 * Imports a Port element. Creation reads its generic, structural and feature properties, several
 * boolean and string attributes, and an optional multiplicity detail. It also holds the port's
 * type reference in portType. resolveReferences, which must follow createCore on the same
 * instance, applies that type and links a redefined port by id.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.metamodel.PortProvider;
import app.xml.XmlElement;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

public class PortHandler extends ModelElementImporter implements PortProvider, ExtensionTags, UmlMetamodelNames
{
	private TypeReference portType = null;

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{		
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		// The importer is used only for the multiplicity detail below.
		XmiImporter importer = context.getImporter();
		ModelElement3 result = createModelElement(element, "Port", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, result, context);
		XmiPropertyReader.readStructuralProperties(element, result);
		XmiPropertyReader.readFeatureProperties(element, result);

		// Read other properties.
		portType = ImportUtils.readTypeReference(element, result, "type", context);
		result.setModelPropertyAsBoolean("service", element.getFlag("service"));
		result.setModelPropertyAsBoolean("behavior", element.getFlag("bahavior"));
		result.setModelPropertyAsString("defaultValue", element.getValue("defaultValue"));
		result.setModelPropertyAsBoolean("derived", element.getFlag("derived"));
		result.setModelPropertyAsBoolean("derivedUnion", element.getFlag("derivedUnion"));

		// Read multiplicity detail.
		XmlElement multiplicityDetailElement = element.getChild("multiplicityDetail", 0);
		if (multiplicityDetailElement != null)
		{
			// Only the first child of multiplicityDetail is imported, with no owner, and stored as
			// the composite multiplicityDetail property.
			XmlElement multiplicityElement = multiplicityDetailElement.getChildAt(0);
			if (multiplicityElement != null)
			{
				result.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail",
						importer.importElement(multiplicityElement, null, result.getModelPropertyByName("multiplicityDetail"), context).getModelElement());
			}
		}

		// Read remaining property attributes.
		result.setModelPropertyAsStringSelection("multiplicity", element.getValue("multiplicity"));
		result.setModelPropertyAsBoolean("readOnly", element.getFlag("readOnly"));
		result.setModelPropertyAsBoolean("static", element.getFlag("static"));
		result.setModelPropertyAsBoolean("leaf", element.getFlag("leaf"));
		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement element = getXmlElement();
		ModelElement3 result = getModelElement();

		// Resolve extension references.
		if (portType != null)
		{
			ImportUtils.applyTypeReference(result, "type", portType, context);
		}
		// The redefinedPort value is an id; if it matches no model element the property is left
		// unset.
		if (element.hasValue("redefinedPort") == true)
		{
			ModelElement3 redefinedPort = context.findModel(element.getValue("redefinedPort"));
			if (redefinedPort != null)
			{
				result.setModelPropertyAsMetaModelElement("redefinedPort", redefinedPort);
			}
		}
	}

}
