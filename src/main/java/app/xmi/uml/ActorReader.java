/*
 * Imports an actor from an XMI fragment and picks its model type from the kind of diagram being
 * built. onHandlerAdded records that kind in two flags, and createCore reads them, so the handler
 * must be added before createCore runs; otherwise both flags stay false and the type is "Actor".
 * createCore copies the name, visibility and the abstract, root and leaf flags, then attaches each
 * feature child to the new actor. It also applies the businessModel and actorId values from the
 * extension block. loadNested resolves the same feature children, but with no owner.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ActorElement;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.naming.AccessPolicy;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * Reader for an actor.
 * <p>
 * The created model type depends on the kind of diagram being built.
 * </p>
 */
public class ActorReader extends ModelElementImporter {

	/**
	 * Set only by onHandlerAdded and never cleared in this reader.
	 */
	private boolean useCaseDiagram;
	private boolean interactionDiagram;

	@Override
	protected void loadNested(XmlElement x, DiagramContext ctx) {
		// parse contained elements which have been saved flat in the fragment
		XmlElement feats = x.child("UML:Classifier.feature", 0);
		if(feats != null) {
			final Iterator< ? > it = feats.children();
			final XmiImporter rep = ctx.getRepository();
			// read all
			while(it.hasNext()) {
				final XmlElement xe = (XmlElement)it.next();
				rep.resolveElement(xe, ctx);
			}
		}
	}

	@Override
	protected void onHandlerAdded(DiagramElementBuilder bld) {
		super.onHandlerAdded(bld);
		final String key = bld.getContext().getElementsByKey();
		// For example, the key "CommunicationDiagram" sets interactionDiagram, and createCore then
		// builds an "InteractionActor".
		if("UseCaseDiagram".equals(key)) {
			this.useCaseDiagram = true;
		}
		else if("InteractionDiagram".equals(key) || "CommunicationDiagram".equals(key)) {
			this.interactionDiagram = true;
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		String type;
		// Use case diagrams and every other diagram kind give "Actor"; only interaction or
		// communication diagrams give "InteractionActor".
		if(this.useCaseDiagram) {
			type = "Actor";
		}
		else if(this.interactionDiagram) {
			type = "InteractionActor";
		}
		else {
			type = "Actor";
		}
		final ModelElement3 ac = createForHandle(x, type, UseCaseXmiReader.readName(x), ctx, owner, rel, this);
		UseCaseXmiReader.importName(x, ac,ctx);
		UseCaseXmiReader.importVisibility(x, ac);
		UseCaseXmiReader.syncBooleanFlag(x, ac, "isAbstract", "abstract");
		UseCaseXmiReader.syncBooleanFlag(x, ac, "isRoot", "root");
		UseCaseXmiReader.syncBooleanFlag(x, ac, "isLeaf", "leaf");
		// parse contained elements which have been saved flat in the fragment
		final XmlElement feats = x.child("UML:Classifier.feature", 0);
		if(feats != null) {
			final Iterator< ? > it = feats.children();
			final XmiImporter rep = ctx.getRepository();
			// read the features and add them to the actor
			while(it.hasNext())
				rep.resolveOwnedElement((XmlElement)it.next(), ac, null, ctx);
		}
		final XmlElement ext = TypeReferenceHelper.getExtension(x);
		if(ext != null) {
			final XmlElement bm = ext.child("businessModel", 0);
			if(bm != null) {
				// The element's class decides how businessModel is stored: ActorNode2 gets a
				// boolean parsed from xmi.value, and ActorElement gets the raw string. In both
				// cases the current value is kept when the attribute is absent.
				if(ac instanceof ActorNode2) {
					final ActorNode2 sab = (ActorNode2)ac;
					sab.setBusinessActor(bm.getBoolean("xmi.value", sab.getBusinessModel()));
				}
				else if(ac instanceof ActorElement) {
					final ActorElement sib = (ActorElement)ac;
					sib.setBusinessModel(bm.attribute("xmi.value", sib.getBusinessModel()));
				}
			}
			final XmlElement actid = ext.child("actorId", 0);
			if(actid != null) {
				// The userID is set through the listener registry, with the element's current
				// access id as the fallback when xmi.value is missing.
				ctx.listenerRegistry.setModelProperty(ac, "userID", actid.attribute("xmi.value", AccessPolicy.getAccessId(ac)));
			}
		}
		return ac;
	}

	@Override
	protected void finishNested(DiagramContext ctx) {
		// nothing
	}

}
