/*
 * Places one imported diagram object as a node in its diagram and then nests it under a containing
 * node. create looks up the target diagram and asks the subclass for the node through newElement.
 * It then copies the icon option, connection hookup, z-order, bounds, colors and the type
 * handler's edge binding onto that node. finish reads the node that create stored and attaches it
 * to an overlapping view of the owner element's model, or otherwise to the innermost node whose
 * bounds strictly enclose it, before calling onFinish. Subclasses supply newElement, onBuild and
 * onFinish, and may override useFallback and acceptsElement.
 */
package app.diagram.importer;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.ElementStyle;
import app.shapes.LabelShape;
import app.shape.PoolElement;
import app.shapes.SubProcessShape;
import app.shape.TextBoxShape;
import app.shape.TextLabel;
import app.stereotype.ElementStringResolver;
import app.stereotype.PropertyHandler;
import diagram.util.DiagramHelper;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public abstract class ElementBuilder implements ViewBuilder {
	/**
	 * Diagram that create finds for the data; createElement makes shapes in it, so it is null
	 * until create has run.
	 */
	private app.diagram.Diagram2 container;
	
	/**
	 * Node that newElement returns in create; finish skips nesting when it is null.
	 */
	private DiagramNode element;
	
	/**
	 * Source object set through setElementData; create dereferences it, so it must be set before
	 * create runs.
	 */
	private DiagramObject elementData;

	/**
	 * Resolves the shape description through the language resolver of the builder registered for
	 * the data's element, then asks the container for a shape. A resolver that returns null vetoes
	 * the shape, and null is returned. It needs getContainer, so call it only once create has set
	 * the container, for example from newElement.
	 */
	protected final DiagramNode createElement(String baseDescription, DiagramObject data, ImportContext context) {
		String description = baseDescription;
		Element2 e2 = data.getElement();
		if (e2 != null && e2.getLanguage() != null) {
			ModelObjectBuilder msb = context.findBuilder(e2);
			if (msb != null) {
				ElementStringResolver msh = msb.findHandler(e2.getLanguage());
				if (msh != null) {
					description = msh.resolveElementLabel(description, e2);
				}
			}
		}
		
		if (description == null) {
			return null;
		}
		
		return (DiagramNode)getContainer().createShape(description);
		
	}

	protected final app.diagram.Diagram2 getContainer() {
		return container;
	}
	
	public final void setElementData(DiagramObject pElementData) {
		elementData = pElementData;
	}
	
	@Override
	public final void build(ImportContext context) {
		onBuild(context);
	}

	@Override
	public final boolean create(ImportContext context) {
		DiagramObject data = getElementData();
		// With no diagram for this object nothing can be placed, so create reports false without
		// calling newElement.
		container = context.findDiagram(data.getDiagram());
		if (container != null) {
			DiagramNode child = newElement(context);
			element = child;
			if (child != null) {
				// Sets the icon display option from the element's iconstyle tagged value; see
				// applyIconStyle.
				applyIconStyle(child, data);

				// acceptsElement, false unless overridden, picks which DiagramHelper routine links
				// the node to the view model resolved for its element.
				if (acceptsElement(child)) {
					DiagramHelper.attachConnection(null, null, child, context.resolveViewModel(data.getElement(), data), context);
				} else {
					DiagramHelper.attachEdgeFromGroup(data, child, context.resolveViewModel(data.getElement(), data), context);
				}

				child.setZOrder(data.getZOrder());
				// Bounds are copied only when the data has them; otherwise the node keeps whatever
				// newElement gave it.
				Rectangle r = data.getBounds();
				if (r != null) {
					child.setBounds(r.x, r.y, r.width, r.height);
				}
 				child.setInitialized(true);
				
				if (data.getElement() != null) {
					ElementStyle style = data.getElement().getStyle();
					// Each style attribute is copied only when it is set, so the node keeps its
					// own defaults for the absent ones.
					if (style.getFontColor() != null) {
						child.getFontModel().setColor(style.getFontColor());
					}
					if (style.getLineColor() != null) {
						// Whenever a line color is present, the line weight is forced to 1, and a
						// text box takes its border color from the font color instead of the line
						// color.
						child.getLineModel().setWeight(1);
						if (child instanceof TextBoxShape) {
							child.getLineModel().setColor(style.getFontColor());
						} else {
							child.getLineModel().setColor(style.getLineColor());
						}
					}
					if (style.getFillColor() != null) {
						child.getFillModel().setColor(style.getFillColor());
					}
					// A negative opacity is treated as not set.
					if (style.getOpacity() >= 0) {
						child.getFillModel().setOpacity(style.getOpacity());
					}
				}
				
				if (data.getElement() != null) {
					// The element's model builder holds the PropertyHandler created for its model
					// type in ModelObjectBuilder.create; bindEdge lets that handler add
					// type-specific data to the node.
					ModelObjectBuilder builder = context.findBuilder(data.getElement());
					if (builder != null) {
						PropertyHandler map = builder.getTypeHandler();
						if (map != null) {
							map.bindEdge(data, data.getElement(), child, context);
						}
					}
				}

				return true;
			} else {
				// No node was made, so useFallback decides whether this still counts as created;
				// by default it does not.
				return useFallback();
			}
		} else {
			return false;
		}
	}

	@Override
	public final void finish(ImportContext context) {
		DiagramNode dn = getElement();
		if (dn != null) {
			boolean isDone = false;
			Element2 e2 = getElementData().getElement();
			// A node built without an element has no owner and is nested by geometry below.
			Element2 owner = e2 != null ? e2.getParent() : null;
			if (owner != null) {
				// First choice is a node of the owner's model that overlaps this one on the same
				// diagram, as found by ModelObjectBuilder.findOverlapping.
				ModelObjectBuilder newOwner = context.findBuilder(owner);
				if (newOwner != null) {
					DiagramNode slot = newOwner.findOverlapping(dn, context);
					if (slot != null) {
						slot.addChildNode(dn);
						isDone = true;
					}
				}
			}
			
			// The fallback works by geometry: it scans every other element of the diagram for the
			// innermost rectangle that contains this node's bounds without being equal to them. A
			// candidate replaces the current best only when the best contains it. So with a frame
			// at (0,0,100,100) and a group at (5,5,50,50) around a node at (10,10,20,20), the
			// group wins in either scan order.
			if (!isDone) {
				Rectangle dnR = new Rectangle(dn.getX(), dn.getY(), dn.getWidth(), dn.getHeight());
				Rectangle maxR = null;
				DiagramElement oi = null;
				Iterator i = dn.getDiagram().elementIterator();
				while (i.hasNext()) {
					DiagramElement n = (DiagramElement)i.next();
					if (n == dn) {
						continue;
					}
					Rectangle nR = new Rectangle(n.getX(), n.getY(), n.getWidth(), n.getHeight());
					if (nR.contains(dnR) && !nR.equals(dnR)) {	// the former means it also intersects
						if (maxR == null || maxR.contains(nR)) {
							maxR = nR;
							oi = n;
						}
					} else {
						// Sub-processes and pools also attach to a text label that merely
						// intersects them; the first such label ends the scan and overrides any
						// container found so far.
						if ((dn instanceof SubProcessShape || dn instanceof PoolElement) &&
							(n instanceof TextLabel || n instanceof LabelShape)) {
							if (nR.intersects(dnR)) {
								oi = n;
								break;
							}
						}
					}
				}
				if (oi != null) {
					oi.addChildNode(dn);
					// A child drawn below its new parent is lifted above it; for example, a parent
					// z-order of 5 and a child z-order of 3 gives the child 7.
					if (dn.getZOrder() < oi.getZOrder()) {
						dn.setZOrder(oi.getZOrder() + 2);
					}
				}
			}
		}

		// onFinish runs even when no node was created.
		onFinish(context);
	}
	
	public final DiagramNode getElement() {
		return element;
	}
	
	public final DiagramObject getElementData() {
		return elementData;
	}
	
	protected abstract DiagramNode newElement(ImportContext context);
	
	protected abstract void onBuild(ImportContext context);
	protected abstract void onFinish(ImportContext context);
	
	/**
	 * Returns what {@link #create} reports when no element was created.
	 * 
	 * @return true if the builder counts as created anyway
	 */
	protected boolean useFallback() {
		return false;	
	}
	
	/**
	 * Hook for create's connection step; returning true routes the node through attachConnection
	 * instead of attachEdgeFromGroup.
	 */
	protected boolean acceptsElement(DiagramElement e) {
		return false;
	}
	
	/**
	 * Sets an icon display option only when the element's iconstyle tagged value is exactly "true"
	 * or "false"; any other value, or a missing element, leaves the node unchanged.
	 */
	private void applyIconStyle(DiagramElement diagE, DiagramObject diagObj) {
		Element2 e2 = diagObj.getElement();
		
		String iconStyle = e2 != null ? e2.getTaggedValue("iconstyle") : null;
		Boolean iconValue = null;
		
		if (iconStyle != null) {
			if ("true".equals(iconStyle)) {
				iconValue = new Boolean(true);
			} else if ("false".equals(iconStyle)) {
				iconValue = new Boolean(false);
			}
		}

		if (iconValue != null) {
			// The table is rebuilt on every call and keyed by shape type. Function shapes get a
			// RotatableOptionStyle that also reads the element's rotation tagged value; all other
			// listed shapes get a plain ShowOptionStyle.
			Map styleMap = new HashMap();
			styleMap.put("AlvoTorBusinessActor", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessRole", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessCollaboration", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessProcess", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessFunction", new RotatableOptionStyle("showOption", 2, 3, 4, e2));
			styleMap.put("AlvoTorBusinessInteraction", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessEvent", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessService", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorBusinessInterface", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorApplicationCollaboration", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorApplicationComponent", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorApplicationFunction", new RotatableOptionStyle("showOption", 2, 3, 4, e2));
			styleMap.put("AlvoTorApplicationInteraction", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorApplicationInterface", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorDevice", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorNode", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorSystemSoftware", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorInfrastructureInterface", new ShowOptionStyle("showOption", 3, 2));
			styleMap.put("AlvoTorArtifact", new ShowOptionStyle("showOption", 3, 2));
			
			// Shape types missing from the table get no option; the cast holds because
			// RotatableOptionStyle extends ShowOptionStyle.
			ShowOptionStyle style = (ShowOptionStyle)styleMap.get(diagE.getShapeType());
			if (style != null) {
				style.applyOption(diagE, iconValue);
			}
		}
	}
}
