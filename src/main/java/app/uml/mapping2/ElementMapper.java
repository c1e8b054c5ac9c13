/*
 * Maps one XMI node to either an attribute or an association end by choosing an ElementHandler in
 * prepare. Element lookup, creation and reference resolution are then routed to that handler. The
 * choice is kept in the strategy field, so prepare must run before getElement, createCore or
 * resolveReferences, because all three use it. shouldAttach and restore also consult the chosen
 * handler.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ElementMapper extends AbstractElementMapper implements XmiTagNames {
	private ElementBuilder owner;
	/**
	 * Stays null until prepare runs; shouldAttach checks for that case and defers to the
	 * superclass.
	 */
	private ElementHandler strategy = null;

	public void setOwner(ElementBuilder owner) {
		this.owner = owner;
	}

	public ElementBuilder getOwner() {
		return this.owner;
	}

	protected final ElementHandler getStrategy() {
		return this.strategy;
	}

	/**
	 * Asks the handler for the element, so the result can differ from what getBaseElement returns.
	 */
	@Override
	public ModelElement3 getElement() {
		return this.strategy.findElement(this);
	}

	/**
	 * Returns the element the superclass holds directly, without going through the handler.
	 */
	public ModelElement3 getBaseElement() {
		return super.getElement();
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		this.strategy = selectStrategy(handle, context);
		this.strategy.prepare(handle, context);
	}

	/**
	 * The checks run in order and the first match wins. An extension child named attribute or
	 * associationEnd decides directly, and a uml:Interaction parent gets NullHandler. Otherwise
	 * the node name and the parent type decide: for example, an ownedAttribute under a uml:Class
	 * parent becomes an association end only if findAssociation finds an id, and an attribute
	 * otherwise.
	 */
	protected ElementHandler selectStrategy(XmlElement handle, DiagramContext context) {
		XmlElement ext = XmiUtil.getExtension(handle);
		if (ext != null) {
			if (ext.hasChild("attribute")) {
				return createAttributeStrategy();
			}
			if (ext.hasChild("associationEnd")) {
				return createAssociationEndStrategy();
			}
		}

		if ("uml:Interaction"
				.equals(handle.getParent().getAttribute("xmi:type", (String) null))) {
			return createInteractionStrategy();
		}

		// Only an ownedEnd directly under an association (or an untyped parent) is always an association end.
		String owner = handle.getParent().getAttribute("xmi:type", (String) null);
		if (((owner != null) && (!"uml:Association".equals(owner)))
				|| (!"ownedEnd".equals(handle.getName()))) {
			if (findAssociation(handle, context) != null) {
				return createAssociationEndStrategy();
			}
			return createAttributeStrategy();
		}

		// Reached only for a node named ownedEnd whose parent is uml:Association or has no
		// xmi:type.
		return createAssociationEndStrategy();
	}

	@Override
	public ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		return this.strategy.create(handle, parent, prop, context, this);
	}

	@Override
	public void resolveReferences(DiagramContext context) {
		this.strategy.postProcess(context, this);
	}

	protected ElementHandler createAssociationEndStrategy() {
		return new AssociationEndHandler(this);
	}

	protected ElementHandler createAttributeStrategy() {
		return new AttributeHandler(this);
	}

	protected final ElementHandler createInteractionStrategy() {
		return new NullHandler();
	}

	@Override
	protected boolean shouldAttach() {
		if (this.strategy != null) {
			return this.strategy.isAttributeKind();
		}
		return super.shouldAttach();
	}

	@Override
	public void restore(XmlElement handle, ModelElement3 element, DiagramContext context) {
		// The superclass restore is skipped only when an association end handler produced no
		// element.
		if (!(this.strategy instanceof AssociationEndHandler) || (element != null))
			super.restore(handle, element, context);
	}

	/**
	 * Prefers the association value read through XmiUtil. If that is null, it falls back to the
	 * binding name of the first association child, and it returns null when neither exists.
	 */
	public static String findAssociation(XmlElement handle, DiagramContext context) {
		String asocId = XmiUtil.readString(handle, "association", null, context);
		if (asocId == null) {
			XmlElement child = handle.getChild("association", 0);
			if (child != null) {
				asocId = context.getBindingName(child);
			}
		}
		return asocId;
	}
}
