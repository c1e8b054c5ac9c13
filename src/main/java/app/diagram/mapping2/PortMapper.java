/*
 * Builds a port model element and, when its owner was mapped per diagram, takes over the owner's
 * tracker so the port's message links join the owner's lifelines. If the owner sits only on
 * interaction diagrams, no port model is made at all. onFinish then sets the port's type from the
 * element whose GUID is stored in the stereotype field.
 */
package app.diagram.mapping2;

import app.binding3.Binding;
import app.binding3.Range;
import app.binding3.Scope;
import app.binding3.Step;
import app.binding3.Tracker;
import app.model14.ClassNode;
import app.model14.Diagram2;
import app.model14.Element2;
import app.view.DiagramNode;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ActionType;
import app.model.CollaborationOccurrenceProvider;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.sequence3.MessageSequencer;

/**
 * PortMapper
 * 
 * Creates model elements for the port element.
 * 
 */
@SuppressWarnings("unused")
public class PortMapper  extends ModelObjectBuilder implements CollaborationOccurrenceProvider, Scope {
	/**
	 * Set only when the owner's mapper has mapped elements; createModelFromBase uses it to ask the
	 * owner first.
	 */
	private BaseElementMapper typeMapper;
	private boolean linked = false;
	/**
	 * Starts as a private tracker and is replaced by the owner's tracker in newModel.
	 */
	private Tracker linkHelper = new Tracker();

	public boolean isLinked() {
		return this.linked;
	}

	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected ModelElement3 newModel(ImportContext context) {
		// The owner is looked up through the data element's parent.
		Element2 eOwner = this.getData().getParent();
		if (eOwner != null) {
			// A port of an owner with per-diagram model elements shares the owner's links
			ModelObjectBuilder builder = context.findBuilder(eOwner);
			if (builder instanceof BaseElementMapper) {
				BaseElementMapper mapper = (BaseElementMapper)builder;
				// Sharing happens only when the owner has at least one per-diagram element.
				if (mapper.hasMappedElements()) {
					this.linked = true;
					typeMapper = mapper;
					this.linkHelper = mapper.getTracker();
					// An owner that appears only on sequence or collaboration diagrams needs no
					// port model, so getModel stays null and onFinish returns early.
					if (mapper.isOnlyInteractions()) {
						return null;
					}
				}
			}
		}
		return this.createModel("Port", this.getData(), context);
	}
	
	/**
	 * Buildable only when linked to an owner mapper, whether or not a port model was created.
	 */
	@Override
	protected boolean isBuildable() {
		return this.linked;
	}

	@Override
	protected void onFinish(ImportContext context) {
		Element2 element = this.getData();    // data model element
		ModelElement3 port = this.getModel(); // MetaModel
		if (port == null) return;
		// The stereotype field holds the GUID of the type element; it has to resolve to an element
		// with a built model, or the type stays unset.
		String className = element.getStereotype();
		if (className != null) {
			Element2 typeObj = context.elementByGuid(className);
			if (typeObj != null) {
				ModelElement3 modelClass = context.findModel(typeObj);
				if (modelClass != null) {
					port.setModelPropertyAsTextMetaModelElement("type", modelClass);
				}
			}
		}
	}
	
	/**
	 * A linked port hands back the owner's lifeline for that diagram; any other result falls back
	 * to the inherited lookup.
	 */
	@Override
	public ModelElement3 createModelFromBase(ClassNode b1, Relationship2 relation) {
		if (this.linked) {
			ModelElement3 owner = typeMapper.createModelFromBase(b1, relation);
			if (owner instanceof Lifeline)
				return owner;
		}
		return super.createModelFromBase(b1, relation);		
	}

	/**
	 * These Scope methods use whichever tracker is current, so after newModel links the port they
	 * act on the owner's tracker.
	 */
	public final void register(MessageSequencer step, Scope stmt) {
		linkHelper.addLink(step, this, stmt, true);
	}

	public final void unregister(MessageSequencer step, Scope stmt) {
		linkHelper.addLink(step, stmt, this, false);
	}

	public final Step[] linksOf(Diagram2 diagram) {
		return linkHelper.linksOf(diagram);
	}

	public final Range headOf(Diagram2 diagram) {
		return linkHelper.headOf(diagram);
	}

	public final void release(Step step) {
		linkHelper.releaseLink(step);
	}

	public final Range open(Step step) {
		return linkHelper.open(step);
	}

	public final Range split(Step step) {
		return linkHelper.split(step);
	}

	public final Range close(Step step) {
		return linkHelper.close(step);
	}

	public final Range extend(Step step) {
		return linkHelper.extend(step);
	}

	public final Range[] rangesOf(Diagram2 model) {
		return linkHelper.rangesOf(model);
	}

	public final Binding[] bindingsOf(Diagram2 model) {
		return linkHelper.bindingsOf(model);
	}

	public final ActionType activationAt(int event, Diagram2 model) {
		return linkHelper.activationAt(event, model);
	}

	public final DiagramNode resultAt(int event, Diagram2 model) {
		return linkHelper.resultAt(event, model);
	}

	public final Binding bindingAt(int event, Diagram2 model) {
		return linkHelper.bindingAt(event, model);
	}
}
