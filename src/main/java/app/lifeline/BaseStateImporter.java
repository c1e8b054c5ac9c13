package app.lifeline;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * The base of the UML 1.x state importers. The elements a state holds under its XMI tags (its
 * entry, exit and do activity, its owned elements and subvertices, its internal transitions and
 * deferrable events) are registered while the state is prepared, built under the new state in
 * createCore, and joined to it once every element exists.
 */
public abstract class BaseStateImporter extends ModelElementImporter {

	private static final String SUBVERTEX = "UML:CompositeState.subvertex";

	private static final String INTERNAL_TRANSITION = "UML:State.internalTransition";

	private static final String DEFERRABLE_EVENT = "UML:State.deferrableEvent";

	/** Registers the first element under the tag, ahead of the state's createCore. */
	protected void loadSingleChild(XmlElement handle, DiagramContext context, String property, String tag) {
		XmlElement child = firstChild(handle, tag);
		if (child != null) {
			context.getRepository().resolveElement(child, context);
		}
	}

	/** Builds the first element under the tag as the value of the state's property. */
	protected void loadSingleChildProperty(XmlElement handle, ModelElement3 element, DiagramContext context,
			String property, String tag) {
		XmlElement child = firstChild(handle, tag);
		if (child != null && element != null) {
			context.getRepository().resolveOwnedElement(child, element, element.getModelPropertyByName(property), context);
		}
	}

	protected void loadChildren(XmlElement handle, DiagramContext context) {
		register(TypeReferenceHelper.getOwnedElements(handle), context);
	}

	protected void loadSubvertices(XmlElement handle, DiagramContext context) {
		register(handle.getChild(SUBVERTEX, 0), context);
	}

	protected void loadInternalTransitions(XmlElement handle, DiagramContext context) {
		register(handle.getChild(INTERNAL_TRANSITION, 0), context);
	}

	protected void loadSubverticesInto(XmlElement handle, ModelElement3 element, DiagramContext context) {
		build(handle.getChild(SUBVERTEX, 0), element, context);
	}

	protected void loadInternalTransitionsInto(XmlElement handle, ModelElement3 element, DiagramContext context) {
		build(handle.getChild(INTERNAL_TRANSITION, 0), element, context);
	}

	protected void loadDeferrableEvents(XmlElement handle, ModelElement3 element, DiagramContext context) {
		build(handle.getChild(DEFERRABLE_EVENT, 0), element, context);
	}

	/** Sets the state's property to the element built from the first element under the tag, when unset. */
	protected void linkSingleChild(DiagramContext context, String property, String tag) {
		ModelElement3 element = getElement();
		XmlElement child = firstChild(getHandle(), tag);
		if (element == null || child == null) {
			return;
		}
		ModelElement3 value = elementOf(child, context);
		if (value != null && element.getModelPropertyAsCompositeMetaModelElement(property) == null) {
			element.setModelPropertyAsCompositeMetaModelElement(property, value);
		}
	}

	/** Makes the elements built from the owned elements and subvertices children of the state. */
	protected void linkChildren(DiagramContext context) {
		XmlElement handle = getHandle();
		if (handle != null) {
			adopt(TypeReferenceHelper.getOwnedElements(handle), context);
			adopt(handle.getChild(SUBVERTEX, 0), context);
		}
	}

	protected void linkInternalTransitions(DiagramContext context) {
		XmlElement handle = getHandle();
		if (handle != null) {
			adopt(handle.getChild(INTERNAL_TRANSITION, 0), context);
		}
	}

	private static XmlElement firstChild(XmlElement handle, String tag) {
		XmlElement holder = handle == null ? null : handle.getChild(tag, 0);
		return holder == null ? null : holder.childAt(0);
	}

	private static void register(XmlElement holder, DiagramContext context) {
		Iterator it = holder == null ? null : holder.getAllChildren();
		while (it != null && it.hasNext()) {
			context.getRepository().resolveElement((XmlElement) it.next(), context);
		}
	}

	private static void build(XmlElement holder, ModelElement3 element, DiagramContext context) {
		Iterator it = holder == null || element == null ? null : holder.getAllChildren();
		while (it != null && it.hasNext()) {
			context.getRepository().resolveOwnedElement((XmlElement) it.next(), element, null, context);
		}
	}

	private void adopt(XmlElement holder, DiagramContext context) {
		ModelElement3 element = getElement();
		Iterator it = holder == null || element == null ? null : holder.getAllChildren();
		while (it != null && it.hasNext()) {
			ModelElement3 child = elementOf((XmlElement) it.next(), context);
			if (child != null && child != element && child.getParent() != element) {
				element.addChild(child);
			}
		}
	}

	private static ModelElement3 elementOf(XmlElement child, DiagramContext context) {
		ElementBuilder builder = context.getRepository().resolveElement(child, context);
		return builder == null ? null : builder.getElement();
	}
}
