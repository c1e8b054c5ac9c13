/*
 * Imports a ProcedureContainer: creation reads only its generic model properties, and
 * resolveReferences links its target class from the class idref in the extension element.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.ProcedureContainer;
import xmi.metamodel.ProcedureProvider;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ProcedureContainerHandler extends ModelElementImporter implements ProcedureProvider, ExtensionTags
{
	
	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		// The cast requires the element created for this type name to be a ProcedureContainer.
		ProcedureContainer result = (ProcedureContainer)createModelElement(element, "ProcedureContainer", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, result, context);
		return result;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ProcedureContainer result = (ProcedureContainer) getModelElement();
		XmlElement extensionElement = ImportUtils.getExtension(getXmlElement());
		if (extensionElement != null)
		{
			XmlElement classElement = extensionElement.getChild("class", 0);
			if (classElement != null)
			{
				String id = classElement.getString("idref", (String) null);
				if (id != null)
				{
					ModelElement3 classElem = context.findModel(id);
					// Only a PackageElement is accepted; an id that is missing, unknown or names
					// another kind of element leaves the target class unset.
					if (classElem instanceof PackageElement)
					{
						result.setTargetClass((PackageElement) classElem);
					}
				}
			}
		}
	}

}
