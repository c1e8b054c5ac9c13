/*
 * Maps an ActivityPartition XMI element to a model element and links it to what it represents and
 * to the edges and nodes it contains. createCore builds the element from the handle's anchor name
 * and imports its name. resolveReferences then reads id attributes from the same handle and looks
 * each one up through context.findModel, so those targets must already be known to the context.
 * Ids that do not resolve are skipped without any report.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ActivityGroupElement;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ActivityPartitionMapper extends AbstractElementMapper implements CallBehaviorProvider
{
	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		// NOP
	}
	
	/**
	 * A subclass overriding this changes the type name that createCore passes to createForHandle.
	 */
	protected String getElementName()
	{
		return "ActivityPartition";
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 retVal = createForHandle(handle, getElementName(), XmiPropertyIo
				.readAnchorName(handle, context), context, parent, property, this);
		XmiPropertyIo.importName(handle, retVal, context);
		return retVal;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement handle = super.getHandle();
		ModelElement3 element = super.getElement();
		
		// Only group elements get links; any other element type leaves the method with nothing
		// done.
		if (element instanceof ActivityGroupElement)
		{
			ActivityGroupElement group = (ActivityGroupElement)element;
			
			final String m_REPRESENTS = "represents";
			String representedName = XmiUtil.readString(handle, m_REPRESENTS, null, context);
			if (representedName != null)
			{
				ModelElement3 represented = context.findModel(representedName);
				if (represented != null)
					group.setRepresents(represented);
			}

			String[] names = new String[] { "containedEdge", "containedNode" };
			ModelElementCollection contents = group.getContents();
			
			// get all potential contents
			Iterator<XmlElement> children = handle.getAllChildren();
			if (children != null)
			{
				while (children.hasNext())
				{
					XmlElement current = children.next();
					boolean found = false;
					// Stops at the first matching name, so found is true only for containedEdge or
					// containedNode children and every other tag is ignored.
					for (int tmp = 0; !found && tmp < names.length; tmp++)
						found = names[tmp].equals(current.getTagName());
					if (found)
					{
						// Contents refer to their targets by xmi:idref; a child without it, or
						// whose id matches no model, adds nothing.
						String id = current.getAttribute("xmi:idref", (String)null);
						if (id != null)
						{
							ModelElement3 elem = context.findModel(id);
							if (elem != null)
								contents.addMetaModelElement(elem);
						}
					}
				}
			}
		}
	}
}
