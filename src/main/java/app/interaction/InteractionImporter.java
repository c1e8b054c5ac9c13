/*
 * Imports an interaction element in one of two modes, chosen in prepare from its stereotype:
 * InteractionFragment becomes a CombinedFragment, and anything else goes through the inherited
 * import. In the second mode, onHandlerAdded notes whether the element sits on a sequence or
 * interaction diagram, or on a class diagram. On sequence diagrams, Message ends and
 * diagram-context lookups resolve to an InteractionLifeLine per diagram, made lazily and cached by
 * diagram name. The other overrides read the fields that prepare sets, so prepare has to have run
 * first.
 */
package app.interaction;

import java.util.HashMap;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.xmi.ea.EaProfileMapping;
import app.xmi.uml.AbstractElementImporter;
import app.xmi.uml.ElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.comment.CommentHelper;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.xml.XmlElement;

public class InteractionImporter extends AbstractElementImporter implements ModelLink {
	
	/**
	 * Stereotype read in prepare; it also decides the element importer, where only
	 * InteractionOccurrence switches to OccurrenceBuilder.
	 */
	private String stereotype;
	private boolean isFragment = false;
	private boolean isSequenceDiagram = false;
	private boolean isClassDiagram = false;
	/**
	 * Raw map from diagram name to the lifeline made for that diagram; lifelineFor creates it on
	 * first use.
	 */
	private Map lifelineCache = null;
	
	@Override
	protected void prepare(XmlElement xml, DiagramContext context) {
		super.prepare(xml, context);
		stereotype = EaProfileMapping.getEaStype(xml);
		isFragment = "InteractionFragment".equals(stereotype);
	}
	
	@Override
	protected void onHandlerAdded(DiagramElementBuilder elementBuilder) {
		// Fragments skip handler registration and diagram-type detection, so neither flag is set
		// here for them.
		if (!isFragment) {
			super.onHandlerAdded(elementBuilder);
			// The flags are only ever set to true and never reset. Once one sequence-diagram
			// handler is added, lifeline resolution stays on for all later handlers.
			if (elementBuilder.getContext().getTypeKey().equals("SequenceDiagram") ||
					elementBuilder.getContext().getTypeKey().equals("InteractionDiagram")) {
				isSequenceDiagram = true;
			} else if (elementBuilder.getContext().getTypeKey().equals("ClassDiagram")) {
				isClassDiagram = true;
			}
		}
	}

	@Override
	public ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		if (isFragment) {
			// The fragment is built directly with the name read from the XML, bypassing the
			// inherited createCore.
			ModelElement3 frag =  createForHandle(xml, "CombinedFragment", UseCaseXmiReader.readName(xml), context, owner, property, this);
			UseCaseXmiReader.importName(xml, frag, context);
			// EA stores the fragment kind as a numeric code; map it to the UML interaction operator
			String ntype = EaProfileMapping.getTaggedValue(xml, "ea_ntype");
			// Example: ea_ntype "4" sets interactionOperator to "loop". Any value outside "0" to
			// "11" leaves op null, so the property is not set.
			if (ntype != null) {
				String op = null;
				if ("0".equals(ntype)) {
					op = "alt";
				} else if ("1".equals(ntype)) {
					op = "opt";
				} else if ("2".equals(ntype)) {
					op = "break";
				} else if ("3".equals(ntype)) {
					op = "par";
				} else if ("4".equals(ntype)) {
					op = "loop";
				} else if ("5".equals(ntype)) {
					op = "critical";
				} else if ("6".equals(ntype)) {
					op = "neg";
				} else if ("7".equals(ntype)) {
					op = "assert";
				} else if ("8".equals(ntype)) {
					op = "strict";
				} else if ("9".equals(ntype)) {
					op = "seq";
				} else if ("10".equals(ntype)) {
					op = "ignore";
				} else if ("11".equals(ntype)) {
					op = "consider";
				} 
				if (op != null) {
					frag.setModelPropertyAsStringSelection("interactionOperator", op);
				}
			}
			return frag;
		} else {
			return super.createCore(xml, owner, property, context);
		}
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// Fragments are not passed to the superclass for reference resolution.
		if (!isFragment)
			super.resolveReferences(context);
	}
	
	@Override
	public ModelElement3 resolveElement(ElementBuilder builder, Relationship2 relationship) {
		// Only Message relationships are redirected to a lifeline; other relationships, fragments
		// and non-sequence cases fall back to the superclass.
		if (!isFragment && isSequenceDiagram) {
			if (relationship.getModelType().equals("Message")) {
				DiagramElementBuilder[] handlers = builder.getHandlers();
				// The lifeline is keyed by the first handler's diagram name. With no handlers, all
				// such messages share one lifeline cached under the empty name.
				if (handlers != null && handlers.length > 0) {
					return lifelineFor(handlers[0].getContext().getDiagramName());
				} else
					return lifelineFor("");
			} else {
				return super.resolveElement(builder, relationship);
			}
		} else {
			return super.resolveElement(builder, relationship);
		}
	}
	
	@Override
	public ModelElement3 resolveInContext(DiagramImporter diagram, DiagramElementBuilder handler, DiagramContext context) {
		if (!isFragment && isSequenceDiagram) {
			// The diagram's own type is checked again because the flag only says some
			// sequence-diagram handler was added, not that this diagram is one.
			String type = diagram.getTypeKey();
			if (type.equals("SequenceDiagram") ||
					type.equals("InteractionDiagram")) {
				return lifelineFor(diagram.getDiagramName());
			} else
				return super.resolveInContext(diagram, handler, context);
		} else
			return super.resolveInContext(diagram, handler, context);
	}
	
	/**
	 * Repeated calls with the same diagram name return the same lifeline, so each diagram gets
	 * one. The new lifeline's comment refers to this importer's element, and its baseClassifier is
	 * that element, so getElement() must be non-null when this runs.
	 */
	private ModelElement3 lifelineFor(String diagram) {
		if (lifelineCache == null) {
			lifelineCache = new HashMap();
		}
		ModelElement3 element = (ModelElement3) lifelineCache.get(diagram);
		if (element == null) {
			element = getElement().getModelRepository().createModelElement("InteractionLifeLine");
			CommentHelper.setComment(element, CommentHelper.referenceOf(getElement()));
			element.setModelPropertyAsTextMetaModelElement("baseClassifier", getElement());
			lifelineCache.put(diagram, element);
		}
		return element;
	}
	
	
	@Override
	protected ElementImporter getElementImporter() {
		// Class diagrams keep the inherited importer even for InteractionOccurrence. In the other
		// case a new OccurrenceBuilder is created on every call.
		if (isClassDiagram || !"InteractionOccurrence".equals(stereotype)) {
			return super.getElementImporter();
		} else {
			return new OccurrenceBuilder();
		}
	}

}
