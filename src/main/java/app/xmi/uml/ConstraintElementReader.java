/*
 * Imports ConstraintElement elements and does all of their linking during resolution. createCore
 * only creates the element and imports its name. resolveReferences adds each constrainedElement
 * idref found in the context to the constrained elements. It then fills the specification from the
 * value child, reusing the existing specification or creating and registering a new
 * CompositeValueSpecification, and sets its body and referenced element.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ConstraintElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CompositeValueSpecification;
import app.xml.XmlElement;

/**
 * XMIReader for ConstraintElement elements.
 */
public class ConstraintElementReader extends ModelElementImporter {

	@Override
	public void loadDiagram(XmlElement handle,
							   DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Create the ConstraintElement element.
		ModelElement3 element = createConstraintElement(handle, owner, property, context);
		return element;
	}

	// Creates the ConstraintElement element for the passed handle.
	private ModelElement3 createConstraintElement(XmlElement handle,
											    ModelElement3 owner,
											    ModelProperty property,
											    DiagramContext context) {
		// Create the ConstraintElement element.
		ModelElement3 element = createForHandle(handle,
													   "ConstraintElement",
													   UseCaseXmiReader.readName(handle),
													   context,
													   owner,
													   property,
													   this);
		// Import properties
		UseCaseXmiReader.importName(handle, element, context);
		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = getHandle();
		// The cast assumes createCore produced a ConstraintElement.
		ConstraintElement constraint = (ConstraintElement) getElement();
		// Get the Model Elements that this Constraint points to
		String ceId;
		ModelElement3 ce;
		Iterator elements = handle.getChildrenByName("constrainedElement");
		while (elements.hasNext()) {
			// Children without an idref, or with one that matches no model, add nothing.
			ceId = ((XmlElement) elements.next()).getString("idref", (String) null);
			if (ceId != null) {
				ce = context.findModel(ceId);
				if (ce != null) {
					constraint.getConstrainedElements().addMetaModelElement(ce);
				}
			}
		}
		// Get the ValueSpecification for this Constraint element.
		XmlElement value = handle.getChild("value", 0);
		if (value != null) {
			CompositeValueSpecification vs = constraint.getSpecification();
			// A new specification is made only when none exists, so resolving again reuses the
			// same one.
			if (vs == null) {
				vs = (CompositeValueSpecification) context.getProject().getElementFactory().createElement("CompositeValueSpecification",
																				  false);
				// The new specification is registered with the context before it is attached to
				// the constraint.
				context.registerElement(vs);
				constraint.setSpecification(vs);
			}
			String rawBody = value.getString("value", (String) null);
			// A missing value attribute leaves the current body unchanged.
			if (rawBody != null) {
				vs.setBody(rawBody);
			}
			String idref = value.getString("idref", (String) null);
			if (idref != null) {
				// An idref that matches no model leaves the referenced element as it was.
				ce = context.findModel(idref);
				if (ce != null) {
					vs.setReferencedElement(ce);
				}
			}
		}
	}

}
