package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.model.AbstractionInterface;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * Reader for an AssociationClass. This is a Node-Relationship and therefore needs to be
 * post-processed after all elements have been resolved.
 */
public class AssociationClassReader extends ModelElementImporter implements AbstractionInterface, NameResolver {

	/**
	 * {@inheritDoc}
	 * @see app.diagram12.NameResolver#getDisplayName(app.xml.XmlElement, app.diagram12.DiagramContext)
	 */
	@Override
	public String getDisplayName(XmlElement x, DiagramContext ctx) {
		// The display name is the first end's participant id, not a readable name.
		return findParticipantId(x, true);
	}

	/**
	 * {@inheritDoc}
	 * @see app.diagram12.NameResolver#getLabel(app.xml.XmlElement, app.diagram12.DiagramContext)
	 */
	@Override
	public String getLabel(XmlElement x, DiagramContext ctx) {
		// The label is the second end's participant id.
		return findParticipantId(x, false);
	}

	/**
	 * Returns the IDREF of the Participant element of the first or second AssociationEnd.
	 * @param x the association element
	 * @param useFirst true for the first AssociationEnd, false for the second
	 * @return the IDREF
	 */
	private String findParticipantId(XmlElement x, boolean useFirst) {
		final XmlElement conn = x.child("UML:Association.connection", 0);
		// Exactly two ends are required; with any other count, null is returned for both the
		// display name and the label.
		if(conn != null && conn.countChildren("UML:AssociationEnd") == 2) {
			// pick the first or the second AssociationEnd child
			final XmlElement ae = conn.child("UML:AssociationEnd", (useFirst ? 0 : 1));
			// A participant attribute takes precedence; otherwise the first child of the nested
			// participant element supplies the xmi.idref.
			String id = ae.attribute("participant", null);
			if(id == null) {
				final XmlElement part = ae.child("UML:AssociationEnd.participant", 0);
				if(part != null && part.childCount() > 0) {
					final XmlElement ic = part.childAt(0);
					id = ic.attribute("xmi.idref");
				}
			}
			return id;
		}
		else {
			return null;
		}
	}

	@Override
	protected void loadNested(XmlElement x, DiagramContext ctx) {
		// nothing
	}

	@Override
	protected ModelElement3 createCore(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		final String name = UseCaseXmiReader.readName(x);
		final ModelElement3 rel2 = createForHandle(x, "AssociationClass", name, ctx, owner, rel, this);
		UseCaseXmiReader.importName(x, rel2, ctx);
		return rel2;
	}

	@Override
	public void finishNested(DiagramContext ctx) {
		// The ends are linked only here, once all elements have been created, so both participants
		// can be found by id.
		linkEnds(ctx);
	}

	/**
	 * Link the two nodes for this Relationship.
	 * @param ctx the context
	 */
	private void linkEnds(DiagramContext ctx) {
		final XmlElement x = this.getHandle();
		// The cast assumes the element created for "AssociationClass" is a Relationship2.
		final Relationship2 r = (Relationship2)getElement();
		final XmlElement conn = x.child("UML:Association.connection", 0);
		// With no element, no connection, or any number of ends other than two, nothing is linked,
		// which also keeps the two next() calls from running past the end.
		if(r == null || conn == null || conn.countChildren("UML:AssociationEnd") != 2) {
			return;
		}
		// find node1 and node2 from the two AssociationEnd children
		final Iterator< ? > i = conn.childrenNamed("UML:AssociationEnd");
		final XmlElement ae1 = (XmlElement)i.next();
		final Classifier n1 = resolveParticipant(ae1, ctx);
		// An end that does not resolve to a Classifier is skipped, while the other end can still
		// be set.
		if(n1 != null) {
			r.setFirstEnd(n1);
		}
		final XmlElement ae2 = (XmlElement)i.next();
		final Classifier n2 = resolveParticipant(ae2, ctx);
		if(n2 != null) {
			r.setSecondEnd(n2);
		}
	}

	/**
	 * Read the Participant and resolve the idref.
	 * @param x the XmlElement
	 * @param ctx the context
	 * @return the Model element (if Classifier)
	 */
	private Classifier resolveParticipant(XmlElement x, DiagramContext ctx) {
		String id = x.attribute("participant", null);
		if(id == null) {
			final XmlElement part = x.child("UML:AssociationEnd.participant", 0);
			if(part != null && part.childCount() > 0) {
				final XmlElement ic = part.childAt(0);
				id = ic.attribute("xmi.idref");
			}
		}
		if(id != null) {
			// Only the model lookup is used here, unlike the ValueSpecification reader, which also
			// tries the resolved data.
			final ModelElement3 n = ctx.findModel(id);
			if(n instanceof Classifier) {
				return (Classifier)n;
			}
		}
		return null;
	}

}
