/*
 * Creates a Qualifier element with its owned attributes and then attaches it as a child of the
 * package named by its parent attribute. The parent id is kept in a field between createCore and
 * resolveReferences, so each createCore call replaces the id that resolveReferences will read.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

@SuppressWarnings("unchecked")
public class QualifierMapper extends AbstractElementMapper implements AbstractionInterface
{
	private String parentId;

	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		// NOP
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 retVal = createForHandle(handle, "Qualifier", XmiPropertyIo
				.readAnchorName(handle, context), context, parent, property, this);
		XmiPropertyIo.importName(handle, retVal, context);
		
		parentId = XmiUtil.readString(handle, "parent", null, context);
		
		Iterator<XmlElement> atts = handle.getChildren("ownedAttribute");
		if (atts != null && atts.hasNext())
		{
			XmiImporter importer = context.getRepository();
			while (atts.hasNext())
			{
				XmlElement att = atts.next();
				// Each ownedAttribute child is resolved with the qualifier as owner and no
				// specific property.
				importer.resolveOwnedElement(att, retVal, (ModelProperty)null, context);
			}
		}
		
		return retVal;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context)
	{
		if (parentId != null && getElement() != null)
		{
			ModelElement3 parent = context.findModel(parentId);
			// A parent id that resolves to something other than a package, or to nothing, adds no
			// child link.
			if (parent instanceof PackageElement)
				parent.addChild(getElement());
		}
	}
}
