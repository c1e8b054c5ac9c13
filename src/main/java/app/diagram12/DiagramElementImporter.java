/*
 * Reads a diagram element's layout from its XML node and hangs it under a parent view. visitView
 * applies geometry, z-order, header and line lengths, fill and connection point type, and keeps
 * the element's current value for any attribute that is absent. visitLink looks for the parent
 * first through the parent node's parentDiagramElement idref and then through the model element's
 * parent. It adds the element as that parent's child, then pushes the descendants below the parent
 * in z-order through collectChildren and collectRecursive. visitRelation does nothing.
 */
package app.diagram12;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.util.Logger;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.LaneElement;
import app.shape.NamedNode;
import app.xmi.UmlXmiNames;
import app.melvobex.XmiFormatUtils;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;

public class DiagramElementImporter implements UmlXmiNames,LinkVisitor
{
	public void visitView(XmlElement xmlEle,DiagramElement ele,DiagramContext ctx,DiagramElementBuilder handler)
	{
		applyBounds(handler,xmlEle,ele,ctx);
		ele.setZOrder(xmlEle.getIntAttribute("zorder",ele.getZOrder()));
		DiagramNode dne = (DiagramNode)ele;
		dne.setHeaderLength(xmlEle.getIntAttribute("headerLength",dne.getHeaderLength()));
		dne.setLineLength(xmlEle.getIntAttribute("lineLength",dne.getLineLength()));
		// Acts as a flag: fill is read from XML unless the node is a NamedNode or CompartmentShape
		// and the repository's checkVersion call returns true.
		int loadLegacyDiagramElement = 1;
		if ((dne instanceof NamedNode || dne instanceof CompartmentShape) && ctx.getRepository().checkVersion("6.2.0",ctx))
		{
			loadLegacyDiagramElement = 0;
		}
		if (loadLegacyDiagramElement!=0)
		{
			XmiFormatUtils.readElementFill(xmlEle,dne);
		}
		dne.setConnectionPointType(xmlEle.getIntAttribute("connectionPointType",dne.getConnectionPointType()));
	}

	protected void applyBounds(DiagramElementBuilder handler,XmlElement xmlEle,DiagramElement ele,DiagramContext context)
	{
		Rectangle bounds = readGeometry(xmlEle,ele.getX(),ele.getY(),ele.getWidth(),ele.getHeight());
		if (bounds!=null)
		{
			ele.setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
		}
	}

	/**
	 * Splits the geometry attribute on commas from one shared buffer in x, y, width, height order,
	 * and passes each field through parseIntOr with its matching default. Returns null when the
	 * attribute is missing, and applyBounds then leaves the bounds unchanged.
	 */
	public static Rectangle readGeometry(XmlElement xmlEle,int defaultX,int defaultY,int defaultWidth,int defaultHeight)
	{
		String geometry = xmlEle.getAttribute("geometry",(String)null);
		if (geometry!=null)
		{
			StringBuffer sb = new StringBuffer(geometry);
			int x = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(sb,","),defaultX);
			int y = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(sb,","),defaultY);
			int w = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(sb,","),defaultWidth);
			int h = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(sb,","),defaultHeight);
			return new Rectangle(x,y,w,h);
		}
		else
		{
			return null;
		}
	}

	public void visitLink(XmlElement xmlEle,XmlElement xmlParent,DiagramElement ele,DiagramContext ctx,DiagramElementBuilder handler)
	{
		XmiFormatUtils.readShapeGroupRef((DiagramNode)ele,xmlEle);

		DiagramElement parentEle = null;
		// An exception while resolving the idref is only logged and leaves parentEle null, so
		// findParentElement can still try the model-based lookup.
		try
		{
			if (xmlParent!=null)
			{
				XmlElement xmlref = xmlParent.getChild("parentDiagramElement",0);
				if (xmlref!=null)
				{
					String origParentPort = xmlref.getAttribute("idref",(String)null);
					if (origParentPort!=null)
					{
						Diagram2 diag = ele.getDiagram();
						if (diag!=null)
						{
							parentEle = ctx.findViewByName(diag,origParentPort);
						}
						else
						{
							Logger.debug("[XMI Exporter] DiagramElement has no Diagram");
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Logger.warn(ex);
		}

		parentEle = findParentElement(ele,xmlEle,parentEle,ctx);
		if (parentEle!=null)
		{
			parentEle.addChild((DiagramNode)ele);
			// When the parent does not sit above the child, the parent's whole subtree is pushed
			// below it; the fresh list records the nodes already handled.
			if (parentEle.getZOrder()<=ele.getZOrder())
			{
				collectChildren(parentEle,new ArrayList<DiagramNode>());
			}
		}
	}

	public void visitRelation(XmlElement xmlEle,XmlElement xmlParent,DiagramElement ele,DiagramContext ctx,DiagramElementBuilder handler)
	{
	}

	/**
	 * Used only when no parent came from XML and the validator is not a VersionedProfile; it looks
	 * up the diagram view of the model element's parent.
	 */
	protected DiagramElement findParentElement(DiagramElement ele,XmlElement xmlEle,DiagramElement parentEle,DiagramContext ctx)
	{
		if (parentEle==null && !(ctx.getValidator() instanceof VersionedProfile))
		{
			ModelElement3 modelEle = ele.getModelElement();
			if (modelEle!=null)
			{
				ModelElement3 parentModelEle = modelEle.getParent();
				if (parentModelEle!=null)
				{
					Diagram2 diag = ele.getDiagram();
					if (diag!=null)
					{
						parentEle = DiagramElementBuilder.findElementByModel(diag.getDiagramElements(),parentModelEle);
					}
					else
					{
						Logger.debug("[XMI Exporter] DiagramElement has no Diagram");
					}
				}
			}
		}
		return parentEle;
	}

	public static void collectChildren(DiagramElement ele,Collection<DiagramNode> pool)
	{
		DiagramNode[] children = ele.getChildren();
		collectRecursive(ele,children,pool);
	}

	/**
	 * Sorts the given array in place by ElementTypeComparator rank. Lanes target one below the
	 * parent's z-order and all other children two below, so a parent at 10 gives 9 and 8. The
	 * method recurses only into a child whose z-order it lowered, and the pool stops any node from
	 * being handled twice.
	 */
	public static void collectRecursive(DiagramElement ele,DiagramNode[] children,Collection<DiagramNode> pool)
	{
		if (children!=null && children.length>0)
		{
			if (children.length>1)
			{
				Arrays.sort(children,new ElementTypeComparator());
			}
			int lanesChildZOrder = ele.getZOrder()-1;
			int commonChildZOrder = ele.getZOrder()-2;
			for (int i=0; i<children.length; i++)
			{
				if (!pool.contains(children[i]))
				{
					pool.add(children[i]);
					int targetZ = (children[i] instanceof LaneElement) ? lanesChildZOrder : commonChildZOrder;
					if (children[i].getZOrder()>targetZ)
					{
						children[i].setZOrder(targetZ);
						collectChildren(children[i],pool);
					}
				}
			}
		}
	}
}
