/*
 * Imports an XMI package and, through the importer, everything it owns. prepare hands each owned
 * element and template parameter to the importer's prepare step. createCore builds the Package
 * with its generalizable-element flags and template parameters, then imports each owned element
 * with the new package as owner.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public class PackageHandler extends ModelElementImporter
{

	@Override
	@SuppressWarnings("rawtypes")
	protected void prepare(XmlElement element, DiagramContext context)
	{
		XmlElement ownedElements = element.getChild("Foundation.Core.Namespace.ownedElement", 0);
		if (ownedElements != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = ownedElements.children();
			while (it.hasNext())
			{
				XmlElement importElement = (XmlElement) it.next();
				importer.prepareElement(importElement, context);
			}
		}

		XmlElement templateElements = element.getChild("Foundation.Core.ModelElement.templateParameter", 0);
		if (templateElements != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = templateElements.children();
			while (it.hasNext())
			{
				XmlElement parameter = (XmlElement) it.next();
				importer.prepareElement(parameter, context);
			}
		}
	}

	@Override
	public ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		ModelElement3 result = buildPackage(element, owner, ownerProperty, context);

		XmlElement ownedElements = element.getChild("Foundation.Core.Namespace.ownedElement", 0);
		if (ownedElements != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = ownedElements.children();
			while (it.hasNext())
			{
				XmlElement importElement = (XmlElement) it.next();
				// Owned elements are imported only after the package exists, because each receives
				// it as owner; the property argument is left null.
				importer.importElement(importElement, result, (ModelProperty) null, context);
			}
		}

		return result;
	}

	private ModelElement3 buildPackage(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context)
	{
		// The isAbstract, isRoot and isLeaf tags map to the abstract, root and leaf properties.
		ModelElement3 result = createModelElement(element, "Package", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, result, context);

		XmiPropertyReader.readBooleanTag(element, result, "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
		XmiPropertyReader.readBooleanTag(element, result, "Foundation.Core.GeneralizableElement.isRoot", "root");
		XmiPropertyReader.readBooleanTag(element, result, "Foundation.Core.GeneralizableElement.isLeaf", "leaf");

		XmlElement templateElements = element.getChild("Foundation.Core.ModelElement.templateParameter", 0);
		if (templateElements != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = templateElements.children();
			ModelProperty property = result.getModelPropertyByName("templateParameters");
			while (it.hasNext())
			{
				XmlElement parameter = (XmlElement) it.next();
				// Template parameters go into the package's templateParameters property with a
				// null owner, unlike owned elements, which get the package as owner.
				importer.importElement(parameter, (ModelElement3) null, property, context);
			}
		}

		return result;
	}

	/**
	 * Left empty: this handler keeps no state between creation and resolution.
	 */
	@Override
	public void resolveReferences(DiagramContext context)
	{

	}
}
