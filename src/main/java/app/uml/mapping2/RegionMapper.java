/*
 * Imports a state machine region with its subvertices and transitions, then decides which
 * transitions belong to the region itself. prepare resolves the subvertex and transition children,
 * and createCore resolves them again as owned elements, giving subvertices the new region as owner
 * and transitions no owner. resolveReferences finds each created transition by its xmi:id and
 * registers an InternalTransitionAdder callback on the context, which adds the transition to the
 * region when the context runs it.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.CompositeElement2;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RegionElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class RegionMapper extends AbstractElementMapper implements ElementHandler
{
	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		XmiImporter importer = context.getRepository();
		
		Iterator<XmlElement> subVttxs = handle.getChildren("subvertex");
		if (subVttxs != null && subVttxs.hasNext())
		{
			while (subVttxs.hasNext())
			{
				XmlElement subVttxHandle = subVttxs.next();
				importer.resolveElement(subVttxHandle, context);
			}
		}

		Iterator<XmlElement> trans = handle.getChildren("transition");
		if (trans != null && trans.hasNext())
		{
			while (trans.hasNext())
			{
				XmlElement transHandle = trans.next();
				importer.resolveElement(transHandle, context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		String bindingId = context.getBindingId(handle);

		// no region element is created for this binding id
		if ("stateMachine_region_id".equals(bindingId))
			return null;
		
		ModelElement3 retVal = createForHandle(handle, "Region", XmiPropertyIo.readAnchorName(handle,
				context), context, parent, property, this);
		XmiPropertyIo.importName(handle, retVal, context);

		XmiImporter importer = context.getRepository();
		
		Iterator<XmlElement> subVttxs = handle.getChildren("subvertex");
		if (subVttxs != null && subVttxs.hasNext())
		{
			while (subVttxs.hasNext())
			{
				XmlElement subVttxHandle = subVttxs.next();
				// Subvertices get the region as owner and no specific property.
				importer.resolveOwnedElement(subVttxHandle, retVal, (ModelProperty)null, context);
			}
		}

		Iterator<XmlElement> trans = handle.getChildren("transition");
		if (trans != null && trans.hasNext())
		{
			while (trans.hasNext())
			{
				XmlElement transHandle = trans.next();
				// No owner is given, so transitions are not placed in the region here; the
				// callbacks registered in resolveReferences decide that.
				importer.resolveOwnedElement(transHandle, (ModelElement3)null, (ModelProperty)null, context);
			}
		}
		
		return retVal;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context)
	{
		// Deal with internal transitions
		
		XmlElement handle = super.getHandle();
		ModelElement3 element = super.getElement();	
		
		// Transitions are looked up only for a region element; anything else registers no
		// callbacks.
		if (element != null && element instanceof RegionElement)
		{
			RegionElement region = (RegionElement)element;
			Iterator<XmlElement> trans = handle.getChildren("transition");
			if (trans != null && trans.hasNext())
			{
				while (trans.hasNext())
				{
					XmlElement transHandle = trans.next();
					
					String id = transHandle.getAttribute("xmi:id", (String)null); // get xmi:id of the transition
					if (id != null)
					{
						ModelElement3 transitionElement = context.findModel(id);
						if (transitionElement instanceof CompositeElement2)
						{
							CompositeElement2 transition = (CompositeElement2)transitionElement;

							final boolean regionInternal;
							XmlElement extension = XmiUtil.getExtension(transHandle);
							// Exactly one regionInternalTransition child marks the transition as
							// region-internal; zero, two or more do not.
							if (extension != null && extension.countChildren("regionInternalTransition") == 1)
								regionInternal = true;
							else
								regionInternal = false;
							
							// One callback per resolved transition; it adds the transition only if
							// it is internal or has neither source nor target.
							ContextCallback c = new InternalTransitionAdder(region, transition, regionInternal);
							context.addCallback(c);
						}
					}
				}
			}			
		}
	}
}
