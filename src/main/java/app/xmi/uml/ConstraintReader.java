package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Relationship2;
import app.model.Classifier;
import app.model.Constraint;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMIReader for Constraint elements.
 */
public class ConstraintReader extends ModelElementImporter
							  implements XmiTagNames,
							  			 NameResolver{

	/**
	 * The display name is taken from the "from" attribute and the label from the "to" attribute.
	 */
	public final String getDisplayName(final XmlElement handle,
									   final DiagramContext context) {
		return handle.getString("from", (String) null);
	}

	public final String getLabel(final XmlElement handle,
								 final DiagramContext context) {
		return handle.getString("to", (String) null);
	}

    @Override
    public void loadDiagram(XmlElement handle,
                               DiagramContext context) {
    	// Do nothing.
    }

	/**
	 * Parses the XMI tag representing this Constraint.
	 *
	 * @param handle The XML tag containing the Constraint.
	 * @param owner The Owner of this Constraint, if any, that is already
	 *              mapped to an object in the model.
	 * @param property The Property that is associated with this Constraint, if any,
	 *                 that is already mapped to a model.
	 * @param context The Context of this parsing effort.
	 * @return The Constraint object that was parsed.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Create the Constraint element.
		Constraint constraint = (Constraint) createForHandle(handle,
																   "Constraint",
																   UseCaseXmiReader.readName(handle),
																   context,
																   owner,
																   property,
																   this);
		UseCaseXmiReader.importName(handle, constraint, context);
		// The expression is set only when the attribute is present, so the element keeps its
		// default otherwise.
		if (handle.hasAttribute("expression")) {
			constraint.setExpression(handle.getAttribute("expression"));
		}
		return constraint;
	}

	/**
	 * Resolves the from and to references of this Constraint.
	 *
	 * @param context The Context of resolution of the references.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
		// The cast assumes the Constraint that was created is a relationship (an anchored one).
		Relationship2 relationship = (Relationship2) getElement();
		XmlElement handle = getHandle();
		// Parse out start and end anchors
		String key;
		if (handle.hasAttribute("from")) {
			key = handle.getAttribute("from");
			ModelElement3 start = context.findModel(key);
			// The instanceof check already excludes null; an end that does not resolve to a
			// Classifier is left unset.
			if (start != null
					&& start instanceof Classifier) {
				relationship.setFrom((Classifier) start);
			}
		}
		if (handle.hasAttribute("to")) {
			key = handle.getAttribute("to");
			ModelElement3 end = context.findModel(key);
			if (end != null
					&& end instanceof Classifier) {
				relationship.setTo((Classifier) end);
			}
		}
	}

}
