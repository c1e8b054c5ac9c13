/*
 * Rebuilds a connector's ends, route points, style, role label bounds and overall bounds from the
 * attributes of an XML node. Only visitLink does work; the view and relation visits are empty. It
 * resolves each end by a diagram element id, falls back to the model relationship, and then
 * applies the parsed geometry. If an end stays unresolved, it queues a ConnectorFixCommand
 * instead. The protected id and geometry readers can be overridden, while the static bounding
 * helpers are reusable on their own.
 */
package app.diagram12;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import app.xmi.UmlXmiNames;
import app.melvobex.XmiFormatUtils;
import app2.command.ConnectorFixCommand;
import app2.view.DiagramElementWrapper;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

/**
 * A link visitor that generates changes in the XML dom to hold xmi format of the diagram connection element.
 *
 */
public class ConnectorXmiExporter implements UmlXmiNames, LinkVisitor
{
	public final void visitView(XmlElement node, DiagramElement target, 
									DiagramContext context, DiagramElementBuilder builder)
	{
		// nothing to do
	}

	/**
	 * The ends are found first, and geometry is applied only when both resolve. A connector
	 * without a diagram is left unchanged, because the final else branch also requires a diagram.
	 */
	public void visitLink(XmlElement node, XmlElement push, DiagramElement target, 
								DiagramContext context, DiagramElementBuilder builder)
	{
		Connector conn = (Connector)target;
		DiagramElement from = null;
		DiagramElement to = null;
		if (target.getDiagram() != null) {
			String fromKey = getFromElementId(builder, target, context);		
			if (fromKey != null) from = context.getDiagramElement(target.getDiagram(), fromKey);
			String toKey = getToElementId(builder, target, context);		
			if (toKey != null) to = context.getDiagramElement(target.getDiagram(), toKey);
		} else {
			Logger.warn("[XMI Exporter] DiagramElement has no Diagram");
		}
		// if from/to was not exist as diagram element, find the corresponding 
		// ModelRelationship, fromModelElement and toModelElement
		ModelElement3 mel = target.getModelElement();
		ModelRelationship relationship;
		if(mel!=null && mel instanceof ModelRelationship) {
			relationship = (ModelRelationship)mel;
		} else relationship = null;
		// This fallback works one end at a time. For an AssociationLink, the end's participant is
		// looked up first, and the relationship's from/to classifier is tried when that gives
		// nothing.
		if ((from == null || to == null) && target.getDiagram() != null) {
			if (from == null && relationship != null) {
				ModelElement3 eleRef;
				if (relationship instanceof AssociationLink) {
					AssociationLink al = (AssociationLink)relationship;
					eleRef = al.getFrom().getParticipant();
					if(eleRef!=null)
					from = DiagramElementBuilder.findElementByModel(target.getDiagram().getDiagramElements(), eleRef);
				}
				if(from==null) {
					Classifier fme = relationship.getFromModelElement();
					from = DiagramElementBuilder.findElementByModel(target.getDiagram().getDiagramElements(), fme);
				}
			}
			if (to == null && relationship != null) {
				ModelElement3 eleRef;
				if (relationship instanceof AssociationLink) {
					AssociationLink al = (AssociationLink)relationship;
					eleRef = al.getTo().getParticipant();
					if(eleRef!=null)
						to = DiagramElementBuilder.findElementByModel(target.getDiagram().getDiagramElements(), eleRef);
				}
				if(to==null) {
					Classifier fme = relationship.getToModelElement();
					to = DiagramElementBuilder.findElementByModel(target.getDiagram().getDiagramElements(), fme);
				}
			}
		}
		// dependent on the connection of the target element the geometry of the target must be updated
		if (from != null && to != null) 
		{
			// An end that is not a DiagramNode is cast to Connector, so a connector may attach to
			// another connector.
			if(from instanceof DiagramNode) conn.setFromNode((DiagramNode)from, false);
			else conn.setFromConnector((Connector)from);
			if(to instanceof DiagramNode) conn.setToNode((DiagramNode)to, false);
			else conn.setToConnector((Connector)to);

			Point[] pts = parseGeometryPoints(builder, conn, node, context);
			
			// A missing or empty geometry still resets the points, so any route held before this
			// visit is discarded.
			int pCount = (pts == null ? 0 : pts.length);
			if (pCount > 0)
			{
				conn.resetPoints();
				// When reversed, the stored order is flipped. For example, stored
				// (0,0),(10,0),(10,20) is added as (10,20),(10,0),(0,0).
				boolean reversed = builder.isReversed(conn, builder, context);
				if(!reversed) {
					for(int i = 0; i < pCount; i++) {
						conn.addPoint(pts[i]);
					}
				} else {
					// add the points in reverse order
					for(int i = (pCount-1); i>=0; i--) {
						conn.addPoint(pts[i]);
					}
				}
			}
			else {
				conn.resetPoints();
			}

			// The current style is passed as the fallback for a missing connectorStyle attribute.
			conn.setConnectorStyle(node.getIntAttribute("connectorStyle", conn.getConnectorStyle()));

			if (target instanceof DiagramElementWrapper)
			{
				DiagramElementWrapper cElmt = (DiagramElementWrapper)target;
				
				if (push != null)
				{
					// Role label data comes from the push element, not from node. The connector's
					// current bounds act as defaults, and an absent roleName or multiplicity
					// attribute hides that label.
					XmlElement roleA = push.getChild("roleA", 0);
					if (roleA != null)
					{
						Rectangle roleRects[] = parseRoleRectangles(roleA, cElmt.getRoleANameBounds(), cElmt.getRoleAMultiplicityBounds());
						if (roleRects[0] == null) cElmt.setRoleANameVisible(false);
						else
						{
							Rectangle rect = roleRects[0];
							cElmt.setRoleANameVisible(true);
							cElmt.setRoleANameBounds(rect.x, rect.y, rect.width, rect.height);
						}
						if (roleRects[1] == null) cElmt.setRoleAMultiplicityVisible(false);
						else
						{
							Rectangle rect = roleRects[1];
							cElmt.setRoleAMultiplicityVisible(true);
							cElmt.setRoleAMultiplicityBounds(rect.x, rect.y, rect.width, rect.height);
						}
					}
					XmlElement roleB = push.getChild("roleB", 0);
					if (roleB != null)
					{
						Rectangle roleRects[] = parseRoleRectangles(roleB, cElmt.getRoleBNameBounds(), cElmt.getRoleBMultiplicityBounds());
						if (roleRects[0] == null) cElmt.setRoleBNameVisible(false);
						else
						{
							Rectangle rect = roleRects[0];
							cElmt.setRoleBNameVisible(true);
							cElmt.setRoleBNameBounds(rect.x, rect.y, rect.width, rect.height);
						}
						if (roleRects[1] == null) cElmt.setRoleBMultiplicityVisible(false);
						else
						{
							Rectangle rect = roleRects[1];
							cElmt.setRoleBMultiplicityVisible(true);
							cElmt.setRoleBMultiplicityBounds(rect.x, rect.y, rect.width, rect.height);
						}
					}
				}
			}
			XmiFormatUtils.readElementColor(node, target);
			Point[] ciPoints = conn.getPoints();
			int ciCount = (ciPoints == null ? 0 : ciPoints.length);
			// fix the bounding rectangle of the connector diagram instance
			if (ciCount == 0) {
				// no points: derive them from the bounds of both ends
				Rectangle rect = computeBoundingRectangle(from, to);
				ciPoints = new Point[2];
				ciPoints[0] = new Point(rect.x, rect.y);
				ciPoints[1] = new Point(rect.x+rect.width, rect.y+rect.height);
				ciCount = 2;
			}
			if (ciCount > 1) 
			{
				int minX = ciPoints[0].x;
				int minY = ciPoints[0].y;
				int maxX = minX;
				int maxY = minY;
				for (int i = 1; i < ciCount; i++)
				{
					Point pt = ciPoints[i];
					minX = Math.min(minX, pt.x);
					minY = Math.min(minY, pt.y);
					maxX = Math.max(maxX, pt.x);
					maxY = Math.max(maxY, pt.y);
				}
				// The point extent is padded by 50 on every side. For example, points (10,20) and
				// (110,70) give bounds (-40,-30,200,150).
				conn.setBounds(minX-50, minY-50, maxX-minX+100, maxY-minY+100);
			}
		} else {
			if (conn.getDiagram() != null) {
				// Resolution is deferred to a callback that gets the partial ends, the
				// relationship, the model root and the node. The connector target is cleared
				// meanwhile.
				context.addCallback(new ConnectorFixCommand(conn, from, to, relationship, context.getProject().getModelRoot(), node));
				target.setConnectorTarget((ConnectorTarget)null);
			}
		}
	}

	public void visitRelation(XmlElement node, XmlElement relation, DiagramElement target, 
									DiagramContext context, DiagramElementBuilder builder)
	{
		// nothing to do
	}

	protected String getFromElementId(DiagramElementBuilder builder, DiagramElement target, DiagramContext context)
	{
		// The id is read from the builder's current node, not from the node passed to visitLink.
		return builder.getNode().getAttribute("fromDiagramElement", (String)null);
	}
	
	protected String getToElementId(DiagramElementBuilder builder, DiagramElement target, DiagramContext context)
	{
		return builder.getNode().getAttribute("toDiagramElement", (String)null);
	}

	protected Point[] parseGeometryPoints(DiagramElementBuilder builder, Connector conn, XmlElement node, DiagramContext context)
	{
		// Each point is read as an x token ending at ',' and a y token ending at ';'. Parsing
		// stops at the first missing y token or non-integer coordinate, keeping the points read so
		// far. The result is null when there is no attribute or no point.
		String geometryStr = node.getAttribute("geometry", (String)null);
		if (geometryStr != null)
		{
	  		StringBuffer work = new StringBuffer(geometryStr);
	  		Collection<Point> rptList = new ArrayList<Point>();
			String next = XmiFormatUtils.readToken(work, ",");
			while (next != null)
			{
	  			String xStr = next;
		  		String yStr = XmiFormatUtils.readToken(work, ";");
				next = null;
		  		if (yStr != null)
				{
					// a malformed coordinate ends the parsing
					try {
						int x = Integer.parseInt(xStr);
			  			int y = Integer.parseInt(yStr);
			  			rptList.add(new Point(x, y));
			  			next = XmiFormatUtils.readToken(work, ",");
					} catch (Exception e) {
			  		}
				}
			}
			if (rptList.size() > 0)
			{
				Point[] rpts = new Point[rptList.size()];
				rptList.toArray(rpts);
				return rpts;
			}
		}
		return null;
	}

	private Rectangle[] parseRoleRectangles(XmlElement node, Rectangle cbRect, Rectangle cmRect)
	{
		Rectangle[] rects = new Rectangle[2];
		// Slot 0 holds the role name rectangle and slot 1 the multiplicity rectangle. A slot is
		// null when its attribute is absent.
		rects[0] = parseRectangle(node.getAttribute("roleName", (String)null), cbRect);
		rects[1] = parseRectangle(node.getAttribute("multiplicity", (String)null), cmRect);
		return rects;
	}

	private Rectangle parseRectangle(String rectStr, Rectangle cRect)
	{
		Rectangle rect = null;
		if (rectStr != null)
		{
			// A given current rectangle is modified in place. Each field passes its present value
			// as the fallback, so a short string such as "5,6" replaces only x and y.
			rect = (cRect == null ? new Rectangle(0, 0, 0, 0) : cRect);
	  		StringBuffer work = new StringBuffer(rectStr);
			rect.x = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(work, ","), rect.x);
			rect.y = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(work, ","), rect.y);
			rect.width = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(work, ","), rect.width);
			rect.height = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(work, ","), rect.height);
		}
		return rect;
	}

	/**
	 * Each axis is reduced independently to a start/end pair, and the difference becomes width or
	 * height. This can be zero when the ranges overlap.
	 */
	public static Rectangle computeBoundingRectangle(DiagramElement from, DiagramElement to)
	{
		int[] x = new int[1];
		int[] x2 = new int[1];
		int[] y = new int[1];
		int[] y2 = new int[1];
		computeOverlapRange(from.getX(), from.getWidth(), to.getX(), to.getWidth(), x, x2);
		computeOverlapRange(from.getY(), from.getHeight(), to.getY(), to.getHeight(), y, y2);
		return new Rectangle(x[0], y[0], x2[0]-x[0], y2[0]-y[0]);
	}

	/**
	 * The two ranges are start plus delta. Strict comparisons mean that ranges sharing a start, or
	 * merely touching, do not count as overlapping.
	 */
	private static void computeOverlapRange(int min1, int delta1, int min2, int delta2, int[] mOn, int[] mOff)
	{
		// check if the two ranges overlap
		if ((min1 < min2 && min2 < (min1 + delta1)) || (min2 < min1 && min1 < (min2 + delta2)))
		{
			// making sure min1 is the smaller start
			if (min2 < min1 && min1 < (min2 + delta2))
			{
				int mt = min2;
				min2 = min1;
				min1 = mt;
				mt = delta2;
				delta2 = delta1;
				delta1 = mt;
			}
			// When the second range lies inside the first, the midpoint of the inner one is used.
			// For example, 0..100 and 20..50 give 35 for both outputs. Otherwise the midpoint of
			// the shared part is used: 0..100 and 50..150 give 75.
			if ((min2 + delta2) <= (min1 + delta1)) mOn[0] = min2 + delta2/2;
			else mOn[0] = min2 + (min1 + delta1 - min2)/2;
			mOff[0] = mOn[0];
		}
		else // independent nodes
		{
			// For a first range wholly before the second, the outputs are the gap ends. For
			// example, 0..100 and 150..200 give 100 and 150.
			if ((min1 + delta1) < min2)
			{
				mOn[0] = min1 + delta1;
				mOff[0] = min2;
			}
		    else if (min1 == min2 && delta1 == delta2) // they are similar
			{
				mOn[0] = min1 + delta1/2;
				mOff[0] = mOn[0];
			}
			else
			{
				// This covers the remaining cases, such as equal starts with different sizes. For
				// example, 0..100 and 0..50 give 0 and 50.
				mOn[0] = min1;
				mOff[0] = min2 + delta2;				
			}
		}
	}
	
}
